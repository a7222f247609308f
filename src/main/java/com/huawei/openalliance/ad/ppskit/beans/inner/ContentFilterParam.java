/*
 * Plain mutable holder that carries a slot id, a caller package name, an ad type, a Content object
 * and a filter id together so they can be passed around as one argument. It has no logic beyond
 * paired getters and setters, and the int fields read as 0 until set.
 */
package com.huawei.openalliance.ad.ppskit.beans.inner;

import com.huawei.openalliance.ad.ppskit.beans.metadata.Content;

public class ContentFilterParam
{
	private String slotId;

	private String appPkgName;

	private int adType;

	private Content content;

	private int filterId;

	public String getSlotId()
	{
		return slotId;
	}

	public void setFilterId(int filterId)
	{
		this.filterId = filterId;
	}

	public void setContent(Content content) {
		this.content = content;
	}

	public void setSlotId(String slotId)
	{
		this.slotId = slotId;
	}

	public String getAppPkgName() {
		return appPkgName;
	}

	public void setAdType(int adType) {
		this.adType = adType;
	}

	public void setAppPkgName(String appPkgName)
	{
		this.appPkgName = appPkgName;
	}

	public Content getContent() {
		return content;
	}

	public int getFilterId()
	{
		return filterId;
	}

	public int getAdType() {
		return adType;
	}
}
