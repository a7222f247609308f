/*
 * Stand-in for the HMS UI engine's router parser interface (HMS is not served here; no creator ever makes one).
 */
package com.huawei.hms.ads.uiengine.common;

public interface IHwPPSRouterParser {

    boolean isDeepLinkParamValid();

    void setAutoGetSystemInfoJs(String js);

    void handleUrl();
}
