/*
 * Holds a promotion type and a promotion name, with a getter and setter for each.
 */
package com.huawei.openalliance.ad.ppskit.beans.metadata;

import com.huawei.openalliance.ad.ppskit.annotations.DataKeep;
import com.huawei.openalliance.ad.ppskit.utils.dz;

@DataKeep
public class PromoteInfo {
    private int type;

    private String name;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The stored name is not returned as is: it first passes through dz.f.
     */
    public String getName() {
        return dz.f(name);
    }
}
