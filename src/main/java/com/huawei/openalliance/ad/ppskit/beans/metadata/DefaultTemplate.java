/*
 * Serializable holder for a default template id and an Integer setting named tptFcCtl, with one
 * check that tells whether the id is usable.
 */
package com.huawei.openalliance.ad.ppskit.beans.metadata;

import android.text.TextUtils;

import com.huawei.openalliance.ad.ppskit.annotations.DataKeep;

import java.io.Serializable;

@DataKeep
public class DefaultTemplate implements Serializable
{

	private static final long serialVersionUID = 3193003283515036853L;

	private static final String INVALID_ID = "-1";

	private String defTptId;

	/**
	 * Boxed Integer, so null here means the value was never set, unlike the 0 a primitive int
	 * would give.
	 */
	private Integer tptFcCtl;

	public String getDefTptId() {
		return defTptId;
	}

	public void setTptFcCtl(Integer tptFcCtl)
	{
		this.tptFcCtl = tptFcCtl;
	}

	public void setDefTptId(String defTptId) {
		this.defTptId = defTptId;
	}

	public Integer getTptFcCtl() {
		return tptFcCtl;
	}

	/**
	 * True only for a non-null, non-empty id that is not the "-1" sentinel; for example null, ""
	 * and "-1" all give false, while "0" gives true.
	 */
	public boolean isDefTptIdValid() {
		return !TextUtils.isEmpty(defTptId) && !INVALID_ID.equals(defTptId);
	}
}
