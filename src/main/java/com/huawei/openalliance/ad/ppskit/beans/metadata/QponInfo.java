/*
 * Serializable holder of coupon details: type, threshold amount, value, the start and end of the
 * validity window, remaining time and an extension string. It declares no constructors or
 * accessors of its own.
 */
package com.huawei.openalliance.ad.ppskit.beans.metadata;

import com.huawei.openalliance.ad.ppskit.annotations.DataKeep;

import java.io.Serializable;

@DataKeep
public class QponInfo implements Serializable {
    /**
     * Kept fixed so that serialized instances stay compatible when fields change.
     */
    private static final long serialVersionUID = -1779748486310686224L;

    /**
     * 券详情类型
     */
    private long qponType;

    /**
     * 券门槛金额
     */
    private long qponThreshold;

    private long qponValue;

    /**
     * 券有效开始时间
     */
    private long effectiveStartTime;

    /**
     * 券有效结束时间
     */
    private long effectiveEndTime;

    /**
     * 过期剩余时间
     */
    private long qponTime;

    private String qponExt;
}
