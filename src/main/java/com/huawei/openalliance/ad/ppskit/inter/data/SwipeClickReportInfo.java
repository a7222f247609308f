/*
 * Carries the data reported for a swipe-triggered click: the click details, whether it may be
 * reported and why not, the swipe direction and distance limit, and the raw offsets diffX and
 * diffY with the density that divides them. Instances come from the nested Builder; the
 * constructor copies its values through the Builder's static accessors. The swipe length, the
 * length along the expected direction and the angle aren't supplied by the Builder: each getter
 * computes its value from diffX, diffY and density on first call and stores it, unless a setter
 * has already filled it in.
 */
package com.huawei.openalliance.ad.ppskit.inter.data;

import com.huawei.openalliance.ad.ppskit.annotations.DataKeep;

@DataKeep
public class SwipeClickReportInfo {
    private MaterialClickInfo clickInfo;

    private boolean canReportClick;

    private Integer cannotReportReason;

    /**
     * Horizontal and vertical offset of the swipe; the getters treat negative diffY as movement up
     * and negative diffX as movement left.
     */
    private int diffX;

    private int diffY;

    private Integer limitSwipeDp;

    /**
     * Swipe direction.
     * 1: swipe up, 2: swipe down, 3: swipe left 4: swipe right.
     */
    private Integer swipeDirection;

    private Integer swipeLength;

    private Integer swipeDirectionLength;

    private Integer angle;

    private Integer sld;

    /**
     * Divisor for the derived lengths; while it is 0, both length getters return null unless a
     * value was set directly.
     */
    private double density;

    /**
     * Copies the Builder values; swipeLength, swipeDirectionLength and angle start as null so
     * their getters compute them lazily.
     */
    public SwipeClickReportInfo(Builder builder) {
        this.canReportClick = Builder.getCanReportClick(builder);
        this.clickInfo = Builder.getClickInfo(builder);
        this.cannotReportReason = Builder.getCannotReportReason(builder);
        this.sld = Builder.getSld(builder);
        this.swipeDirection = Builder.getSwipeDirection(builder);
        this.limitSwipeDp = Builder.getLimitSwipeDp(builder);
        this.diffX = Builder.getDiffX(builder);
        this.diffY = Builder.getDiffY(builder);
        this.density = Builder.getDensity(builder);
    }

    public int getDiffX() {
        return diffX;
    }

    public void setDensity(double density) {
        this.density = density;
    }

    public void setDiffX(int diffX) {
        this.diffX = diffX;
    }

    public void setClickInfo(MaterialClickInfo clickInfo) {
        this.clickInfo = clickInfo;
    }

    public void setCannotReportReason(Integer cannotReportReason) {
        this.cannotReportReason = cannotReportReason;
    }

    public void setCanReportClick(boolean canReportClick) {
        this.canReportClick = canReportClick;
    }

    public double getDensity() {
        return density;
    }

    public void setSwipeDirection(Integer swipeDirection) {
        this.swipeDirection = swipeDirection;
    }

    public void setDiffY(int diffY) {
        this.diffY = diffY;
    }

    public int getDiffY() {
        return diffY;
    }

    public void setSld(Integer sld) {
        this.sld = sld;
    }

    public void setSwipeLength(Integer swipeLength) {
        this.swipeLength = swipeLength;
    }

    public boolean isCanReportClick() {
        return canReportClick;
    }

    public MaterialClickInfo getClickInfo() {
        return clickInfo;
    }

    public void setLimitSwipeDp(Integer limitSwipeDp) {
        this.limitSwipeDp = limitSwipeDp;
    }

    public Integer getCannotReportReason() {
        return cannotReportReason;
    }

    public void setSwipeDirectionLength(Integer swipeDirectionLength) {
        this.swipeDirectionLength = swipeDirectionLength;
    }

    public Integer getSwipeDirection() {
        return swipeDirection;
    }

    public void setAngle(Integer angle) {
        this.angle = angle;
    }

    public Integer getSld() {
        return sld;
    }

    public Integer getSwipeLength() {
        // Computes once: the straight-line distance divided by density and truncated to int, e.g.
        // diffX 30, diffY -40, density 2 gives sqrt(900 + 1600) = 50, then 25. Later changes to
        // diffX, diffY or density don't update the stored value.
        if (swipeLength == null && density != 0) {
            swipeLength = (int) (Math.sqrt(diffX * diffX + diffY * diffY) / this.density);
        }
        return swipeLength;
    }

    public Integer getLimitSwipeDp() {
        return limitSwipeDp;
    }

    public Integer getSwipeDirectionLength() {
        // Measures the distance covered along swipeDirection, so movement the opposite way comes
        // out negative; direction 0 reuses the full swipe length.
        if (swipeDirectionLength == null && swipeDirection != null && density != 0) {
            switch (swipeDirection) {
                case 0:
                    swipeDirectionLength = getSwipeLength();
                    break;
                case 1:
                    // Upward swipes have negative diffY, so negating it makes upward progress
                    // positive, e.g. diffY -40 at density 2 gives 20.
                    swipeDirectionLength = (int) (-diffY / density);
                    break;
                case 2:
                    swipeDirectionLength = (int) (diffY / density);
                    break;
                case 3:
                    swipeDirectionLength = (int) (-diffX / density);
                    break;
                case 4:
                    swipeDirectionLength = (int) (diffX / density);
                    break;
                // An unlisted direction leaves the value null, so the switch runs again on each
                // later call.
                default:
                    break;
            }
        }
        return swipeDirectionLength;
    }

    public Integer getAngle() {
        // Computed once and stored in whole degrees, truncated toward zero, within -180 to 180;
        // e.g. diffX 30, diffY -30 gives atan2(30, 30) = 45, and zero offsets give 0. Unlike the
        // lengths it doesn't depend on density.
        if (angle == null) {
            // swipe upward, and then the y direction distance is negative
            // use the opposite number to ensure it is positive
            angle = (int) Math.toDegrees(Math.atan2(-diffY, diffX));
        }
        return angle;
    }

    /**
     * Collects values through chained setters; it has no fields for swipeLength,
     * swipeDirectionLength or angle, and a density left unset stays 0, which keeps both length
     * getters returning null.
     */
    public static final class Builder {
        private boolean canReportClick;

        private Integer sld;

        private MaterialClickInfo clickInfo;

        private Integer cannotReportReason;

        private Integer swipeDirection;

        private Integer limitSwipeDp;

        private int diffX;

        private int diffY;

        private double density;

        /**
         * These static accessors are what the outer constructor uses to read each Builder field.
         */
        public static boolean getCanReportClick(Builder builder) {
            return builder.canReportClick;
        }

        public static MaterialClickInfo getClickInfo(Builder builder) {
            return builder.clickInfo;
        }

        public static Integer getCannotReportReason(Builder builder) {
            return builder.cannotReportReason;
        }

        public static Integer getSld(Builder builder) {
            return builder.sld;
        }

        public static Integer getSwipeDirection(Builder builder) {
            return builder.swipeDirection;
        }

        public static Integer getLimitSwipeDp(Builder builder) {
            return builder.limitSwipeDp;
        }

        public static int getDiffX(Builder builder) {
            return builder.diffX;
        }

        public static int getDiffY(Builder builder) {
            return builder.diffY;
        }

        public static double getDensity(Builder builder) {
            return builder.density;
        }

        public Builder setDensity(double density) {
            this.density = density;
            return this;
        }

        public Builder setDiffX(int diffX) {
            this.diffX = diffX;
            return this;
        }

        public Builder setClickInfo(MaterialClickInfo clickInfo) {
            this.clickInfo = clickInfo;
            return this;
        }

        public Builder setCannotReportReason(Integer cannotReportReason) {
            this.cannotReportReason = cannotReportReason;
            return this;
        }

        public Builder setCanReportClick(boolean canReportClick) {
            this.canReportClick = canReportClick;
            return this;
        }

        public SwipeClickReportInfo build() {
            return new SwipeClickReportInfo(this);
        }

        public Builder setDiffY(int diffY) {
            this.diffY = diffY;
            return this;
        }

        public Builder setSld(Integer sld) {
            this.sld = sld;
            return this;
        }

        public Builder setSwipeDirection(Integer swipeDirection) {
            this.swipeDirection = swipeDirection;
            return this;
        }

        public Builder setLimitSwipeDp(Integer limitSwipeDp) {
            this.limitSwipeDp = limitSwipeDp;
            return this;
        }
    }
}
