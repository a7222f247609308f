/*
 * Wraps a single FenceData value as an extra request field. The FieldKey annotation gives this
 * field the key "feBrand", which differs from its Java name fence, so code that reads the
 * annotation sees that key.
 */
package com.huawei.openalliance.ad.ppskit.beans.metadata;

import com.huawei.android.hms.ppskit.FenceData;
import com.huawei.openalliance.ad.ppskit.annotations.DataField;
import com.huawei.openalliance.ad.ppskit.annotations.DataKeep;
import com.huawei.openalliance.ad.ppskit.annotations.FieldKey;

@DataKeep
public class ExtraReqField
{
    @DataField
    @FieldKey(value = "feBrand")
    private FenceData fence;

    public FenceData getFence()
    {
        return fence;
    }

    public void setFence(FenceData fence)
    {
        this.fence = fence;
    }
}
