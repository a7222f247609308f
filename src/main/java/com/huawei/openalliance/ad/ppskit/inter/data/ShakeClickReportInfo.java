/*
 * Carries the data reported for a shake-triggered click: the sensor readings (acc, shakeAngle,
 * degreeDetail), the configured limits (limitAcc, limitDegree), the click details and whether the
 * click may be reported. Instances are made through the nested Builder, whose static accessors the
 * constructor reads field by field, and can be changed afterwards with setters. The one derived
 * value is the reason code, which is computed from canReportClick, the limits and the readings on
 * the first getCannotReportReason call and then kept in the cannotReportReason field.
 */
package com.huawei.openalliance.ad.ppskit.inter.data;

import com.huawei.openalliance.ad.ppskit.annotations.DataKeep;
import com.huawei.openalliance.ad.ppskit.utils.dz;

@DataKeep
public class ShakeClickReportInfo {
    private Integer sld;

    /**
     * 拦截原因
     */
    private Integer cannotReportReason;

    private MaterialClickInfo clickInfo;

    private boolean canReportClick;

    /**
     * 晃动角度
     */
    private String shakeAngle;

    private Integer limitAcc;

    private Integer limitDegree;

    private String degreeDetail;

    private Float acc;

    private Integer interactiveLogic;

    /**
     * Copies every Builder value except the reason code, which the Builder has no field for, so it
     * stays null until it is first requested or set.
     */
    public ShakeClickReportInfo(Builder builder) {
        canReportClick = Builder.getCanReportClick(builder);
        clickInfo = Builder.getClickInfo(builder);
        sld = Builder.getSld(builder);
        shakeAngle = Builder.getShakeAngle(builder);
        limitAcc = Builder.getLimitAcc(builder);
        limitDegree = Builder.getLimitDegree(builder);
        degreeDetail = Builder.getDegreeDetail(builder);
        acc = Builder.getAcc(builder);
        interactiveLogic = Builder.getInteractiveLogic(builder);
    }

    /**
     * Returns the stored reason if there is one, otherwise computes it once and stores it; later
     * changes to canReportClick, acc or the limits don't alter a stored value, and
     * setCannotReportReason(null) makes the next call compute afresh.
     */
    private int resolveCannotReportReason() {
        if (cannotReportReason != null) {
            return cannotReportReason;
        }
        cannotReportReason = resolveReason();
        return cannotReportReason;
    }

    // 0 when the click may be reported, otherwise derived from the acceleration and angle limits
    private int resolveReason() {
        if (canReportClick) {
            return 0;
        }
        int filterMaxPos = 3;
        int filterMaxPosInLimit = 6;
        int filterMaxPosOverLimit = 5;

        // Example with canReportClick false: limitAcc 10, acc 8.5, limitDegree 30 and a shakeAngle
        // accepted by dz.b gives 6; the same with acc 12 gives 5; with limitDegree null the result
        // is 3 whatever acc is.
        return isLimitAccExceeded() && isShakeAngleValid()
                ? filterMaxPosInLimit
                : isShakeAngleValid() ? filterMaxPosOverLimit : filterMaxPos;

    }

    private boolean isLimitAccExceeded() {
        // True only when both values are present and acc is strictly below limitAcc; the Integer
        // and Float are compared as float values, so limitAcc 10 with acc 10.0 gives false.
        return limitAcc != null && acc != null && limitAcc > acc;
    }

    private boolean isShakeAngleValid() {
        // Needs a non-null limitDegree and a shakeAngle that passes dz.b; the value of limitDegree
        // itself isn't compared with anything here.
        return limitDegree != null && dz.b(shakeAngle);
    }

    public Integer getInteractiveLogic() {
        return interactiveLogic;
    }

    public void setClickInfo(MaterialClickInfo clickInfo) {
        this.clickInfo = clickInfo;
    }

    public void setAcc(Float acc) {
        this.acc = acc;
    }

    public void setInteractiveLogic(Integer interactiveLogic) {
        this.interactiveLogic = interactiveLogic;
    }

    public void setShakeAngle(String shakeAngle) {
        this.shakeAngle = shakeAngle;
    }

    public void setCanReportClick(boolean canReportClick) {
        this.canReportClick = canReportClick;
    }

    public String getShakeAngle() {
        return shakeAngle;
    }

    public void setLimitAcc(Integer limitAcc) {
        this.limitAcc = limitAcc;
    }

    public void setDegreeDetail(String degreeDetail) {
        this.degreeDetail = degreeDetail;
    }

    public Integer getLimitAcc() {
        return limitAcc;
    }

    public void setLimitDegree(Integer limitDegree) {
        this.limitDegree = limitDegree;
    }

    public Integer getLimitDegree() {
        return limitDegree;
    }

    public void setCannotReportReason(Integer cannotReportReason) {
        this.cannotReportReason = cannotReportReason;
    }

    public String getDegreeDetail() {
        return degreeDetail;
    }

    public void setSld(Integer sld) {
        this.sld = sld;
    }

    public Float getAcc() {
        return acc;
    }

    public boolean isCanReportClick() {
        return canReportClick;
    }

    public MaterialClickInfo getClickInfo() {
        return clickInfo;
    }

    /**
     * Boxes the resolved int, so the result is never null even when no reason was set.
     */
    public Integer getCannotReportReason() {
        return resolveCannotReportReason();
    }

    public Integer getSld() {
        return sld;
    }

    /**
     * Collects the values for ShakeClickReportInfo through chained setters; it has no setter for
     * the reason code, and build() creates a new instance on each call, so one Builder can produce
     * several objects with the same values.
     */
    public static final class Builder {
        private Integer sld;

        private boolean canReportClick;

        private MaterialClickInfo clickInfo;

        private String shakeAngle;

        private Integer limitAcc;

        private Integer limitDegree;

        private String degreeDetail;

        private Float acc;

        private Integer interactiveLogic;

        /**
         * These static accessors are what the outer constructor uses to read the Builder fields
         * one by one.
         */
        public static boolean getCanReportClick(Builder builder) {
            return builder.canReportClick;
        }

        public static MaterialClickInfo getClickInfo(Builder builder) {
            return builder.clickInfo;
        }

        public static Integer getSld(Builder builder) {
            return builder.sld;
        }

        public static String getShakeAngle(Builder builder) {
            return builder.shakeAngle;
        }

        public static Integer getLimitAcc(Builder builder) {
            return builder.limitAcc;
        }

        public static Integer getLimitDegree(Builder builder) {
            return builder.limitDegree;
        }

        public static String getDegreeDetail(Builder builder) {
            return builder.degreeDetail;
        }

        public static Float getAcc(Builder builder) {
            return builder.acc;
        }

        public static Integer getInteractiveLogic(Builder builder) {
            return builder.interactiveLogic;
        }

        public Builder setClickInfo(MaterialClickInfo clickInfo) {
            this.clickInfo = clickInfo;
            return this;
        }

        public Builder setAcc(Float acc) {
            this.acc = acc;
            return this;
        }

        public Builder setInteractiveLogic(Integer interactiveLogic) {
            this.interactiveLogic = interactiveLogic;
            return this;
        }

        public Builder setShakeAngle(String shakeAngle) {
            this.shakeAngle = shakeAngle;
            return this;
        }

        public Builder setCanReportClick(boolean canReportClick) {
            this.canReportClick = canReportClick;
            return this;
        }

        public ShakeClickReportInfo build() {
            return new ShakeClickReportInfo(this);
        }

        public Builder setSld(Integer sld) {
            this.sld = sld;
            return this;
        }

        public Builder setDegreeDetail(String degreeDetail) {
            this.degreeDetail = degreeDetail;
            return this;
        }

        public Builder setLimitAcc(Integer limitAcc) {
            this.limitAcc = limitAcc;
            return this;
        }

        public Builder setLimitDegree(Integer limitDegree) {
            this.limitDegree = limitDegree;
            return this;
        }
    }
}
