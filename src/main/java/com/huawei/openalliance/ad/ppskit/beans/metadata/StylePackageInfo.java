/*
 * Describes a template style package by its version string, its size and a SHA-256 value, through
 * plain accessors with no validation.
 */
package com.huawei.openalliance.ad.ppskit.beans.metadata;

import com.huawei.openalliance.ad.ppskit.annotations.DataKeep;

@DataKeep
public class StylePackageInfo {

    /**
     * 模板包版本号
     */
    private String version;

    /**
     * 模板包大小
     */
    private int size;

    /**
     * Stored as given; nothing here computes or checks the hash.
     */
    private String sha256;

    public String getVersion() {
        return version;
    }

    /**
     * An int, so a size above Integer.MAX_VALUE cannot be stored.
     */
    public void setSize(int size) {
        this.size = size;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getSha256() {
        return sha256;
    }

    public void setSha256(String sha256) {
        this.sha256 = sha256;
    }

    public int getSize() {
        return size;
    }
}
