/*
 * Record of one ad impression, built on RecordBean. It stores when the impression happened, the
 * app id, the creative id and a separate unique creative id, the slot id and the calling developer
 * package, each through a plain getter and setter with no checks.
 */
package com.huawei.openalliance.ad.ppskit.beans.metadata;

import com.huawei.openalliance.ad.ppskit.annotations.DataKeep;
import com.huawei.openalliance.ad.ppskit.db.bean.RecordBean;

@DataKeep
public class SdkExposureHistoryRecord extends RecordBean {

    /**
     * Each constant's value equals the name of a field declared below, callerPkg and impTime, so
     * these two fields can be named by string elsewhere.
     */
    public static final String CALLERPKG = "callerPkg";
    public static final String IMPTIME = "impTime";

    /**
     * 曝光时间
     */
    private long impTime;

    private String appId;

    /**
     * 创意id
     */
    private String creativeId;

    /**
     * Held apart from creativeId; both are stored and returned unchanged.
     */
    private String creativeUniqueId;

    /**
     *  广告位id
     */
    private String slotId;

    /**
     *  开发者app包名
     */
    private String callerPkg;

    /**
     * Reads 0 until setImpTime is called, since impTime is a primitive long.
     */
    public long getImpTime() {
        return impTime;
    }

    public void setImpTime(long impTime) {
        this.impTime = impTime;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public void setCreativeId(String creativeId) {
        this.creativeId = creativeId;
    }

    public String getCreativeId() {
        return creativeId;
    }

    public void setCreativeUniqueId(String creativeUniqueId) {
        this.creativeUniqueId = creativeUniqueId;
    }

    public String getCreativeUniqueId() {
        return creativeUniqueId;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public String getSlotId() {
        return slotId;
    }

    public void setCallerPkg(String callerPkg) {
        this.callerPkg = callerPkg;
    }

    public String getCallerPkg() {
        return callerPkg;
    }
}
