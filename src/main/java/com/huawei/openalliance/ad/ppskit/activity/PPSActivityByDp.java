/*
 * Handles a deep-link Intent that opens this activity and sends it down one of two paths. If dz.l
 * of the URI gives "router", handleOneKeyRouter packs query values, the allowed hosts and a
 * wrapped application context into a Bundle for a remote router parser, and falls back to
 * openOneKeyByBrowser when no parser is obtained or a step throws. Any other URI is read as API
 * data: the cnt/sig pair is verified, and the decoded ContentRecord is opened through tryOpenApp
 * or handed to PPSActivity. onCreate runs parseIntentData and then launchContent, which ends by
 * calling finish().
 */
package com.huawei.openalliance.ad.ppskit.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import com.huawei.hms.ads.dynamic.ObjectWrapper;
import com.huawei.hms.ads.uiengine.common.IHwPPSRouterParser;
import com.huawei.openalliance.ad.ppskit.mw;
import com.huawei.openalliance.ad.ppskit.aan;
import com.huawei.openalliance.ad.ppskit.analysis.c;
import com.huawei.openalliance.ad.ppskit.constant.ba;
import com.huawei.openalliance.ad.ppskit.constant.bh;
import com.huawei.openalliance.ad.ppskit.db.bean.ContentRecord;
import com.huawei.openalliance.ad.ppskit.handlers.ConfigSpHandler;
import com.huawei.openalliance.ad.ppskit.inter.data.AppInfo;
import com.huawei.openalliance.ad.ppskit.inter.data.MaterialClickInfo;
import com.huawei.openalliance.ad.ppskit.nt;
import com.huawei.openalliance.ad.ppskit.ug;
import com.huawei.openalliance.ad.ppskit.utils.bf;
import com.huawei.openalliance.ad.ppskit.utils.SourceManager;
import com.huawei.openalliance.ad.ppskit.utils.ContentManager;
import com.huawei.openalliance.ad.ppskit.utils.cb;
import com.huawei.openalliance.ad.ppskit.utils.cd;
import com.huawei.openalliance.ad.ppskit.utils.d;
import com.huawei.openalliance.ad.ppskit.utils.dz;
import com.huawei.openalliance.ad.ppskit.utils.r;
import com.huawei.openalliance.ad.ppskit.vr;
import com.huawei.openalliance.ad.ppskit.vw;
import com.huawei.openalliance.ad.ppskit.wx;
import com.huawei.openalliance.ad.ppskit.yt;
import com.huawei.openalliance.ad.ppskit.zg;
import com.fenvivan.fenvivan.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

/**
 * 通过协议直接唤起落地页的广告中间页
 */
public class PPSActivityByDp extends PPSBaseActivity {

    /**
     * Query parameter names read in parseIntentData; verification runs only when both the cnt and
     * sig values are non-empty.
     */
    public final static String cnt = "cnt";
    public final static String sig = "sig";
    /**
     * When this parameter equals "hwpps", tryOpenApp skips reportMaterialClick after a successful
     * open.
     */
    public static final String KEY_PPS_FROM_INTENT = "PPSFromIntent";
    public static final String KEY_FORM = "form";
    public static final String KEY_ADVID = "advid";
    /**
     * Read into clickPos and passed on to PPSActivity under the same key.
     */
    public static final String KEY_CLICK_POSITION = "PPSClickPos";
    private static final String logTag = "PPSActivityByDp";
    /**
     * isFastAppRecord matches this prefix against contentRecord.i(); a record that matches skips
     * the material click report.
     */
    private static final String apiVersionPrefix = "49.";
    /**
     * Substituted for venusHosts in handleOneKeyRouter when cd.a returns true for the configured
     * list. openOneKeyByBrowser opens only https URLs whose host is in whichever list is in use.
     */
    private static final String[] allowedHosts = {"media-a.cdn.example",
            "pages-a.cdn.example", "pages-b.cdn.example",
            "media-test.cloud.example"};
    /**
     * Set to true only in verifyIntentData, after apiVerifier.a accepts the pair, and never reset.
     */
    private boolean apiValid = false;
    /**
     * Parameter location during a click msg is reported
     */
    private int clickPos = 3;
    /**
     * Assigned first in onCreate, before super.onCreate; every helper below uses it.
     */
    private Context appContext;
    /**
     * Checks the cnt/sig pair and decodes the record; tryOpenApp also calls its a and b overloads
     * for bh() and bi() records.
     */
    private final ug apiVerifier = new ug();
    /**
     * Stays null unless verifyIntentData succeeds; in that case tryOpenApp returns false at once.
     */
    private ContentRecord contentRecord;
    /**
     * Set by parseIntentData for router URIs, so that launchContent neither opens an app nor
     * starts PPSActivity for them.
     */
    private boolean routerMode = false;

    private String fromIntent;

    /**
     * Obtained from yt.a for the caller package; when it is null, handleOneKeyRouter takes the
     * browser fallback.
     */
    private mw remoteCreator;

    /**
     * Locals are declared before the try so that the catch can hand whatever was read before a
     * failure to openOneKeyByBrowser. An invalid deep link is reported with code 1 and gets no
     * browser fallback; the other failures all end in openOneKeyByBrowser.
     */
    private void handleOneKeyRouter(Uri intentData) {
        List<String> venusHosts = new ArrayList<>();
        String callerPkg = "";
        String form = "";
        String advId = "";
        String analysisParams = null;
        try {
            venusHosts = ConfigSpHandler.a(appContext).aY();
            if (cd.a(venusHosts)) {
                venusHosts = Arrays.asList(allowedHosts);
            }
            new vw(appContext).a((vw.a) null);
            nt.b(logTag, "oneKeyGetPersonalInfo");
            // Collected before form and advid are read; it holds every other query parameter.
            analysisParams = getAnalysisParams(intentData);
            form = intentData.getQueryParameter(KEY_FORM);
            advId = intentData.getQueryParameter(KEY_ADVID);

            Bundle extras = new Bundle();
            // The same uniqueKey is put in the Bundle and later passed to ContentManager and
            // SourceManager, which ties those calls to this request.
            String uniqueKey = bf.a();
            extras.putString("uniqueKey", uniqueKey);
            extras.putString("form", dz.f(form));
            extras.putString("advid", advId);
            // The context crosses to the remote side as an IBinder through ObjectWrapper, so the
            // receiver has to unwrap it.
            extras.putBinder("context", (IBinder) ObjectWrapper.wrap(appContext));
            extras.putString("venusHosts", cb.b(venusHosts));
            extras.putString("dataString", intentData.toString());
            // The caller package goes both into the Bundle and into yt.a, which picks the remote
            // creator.
            callerPkg = c_();
            nt.b(logTag, "oneKeyGetPersonalInfo callerPkg: %s", callerPkg);
            extras.putString("callerPkg", callerPkg);
            remoteCreator = yt.a(appContext, callerPkg);
            if (remoteCreator == null) {
                nt.b(logTag, "oneKeyGetPersonalInfo mRemoteCreator null");
                openOneKeyByBrowser(form, callerPkg, advId, venusHosts, analysisParams);
                return;
            }
            IHwPPSRouterParser routerParser = (IHwPPSRouterParser) ObjectWrapper.unwrap(
                    remoteCreator.c(extras));
            if (routerParser == null) {
                nt.b(logTag, "oneKeyGetPersonalInfo routerParser null");
                openOneKeyByBrowser(form, callerPkg, advId, venusHosts, analysisParams);
                return;
            }
            // The JS from ContentManager and the SourceManager registration are set before
            // handleUrl runs, so both are in place when the parser handles the URL.
            if (routerParser.isDeepLinkParamValid()) {
                routerParser.setAutoGetSystemInfoJs(ContentManager.getInstance().a(uniqueKey,
                        appContext, callerPkg));
                SourceManager.getInstance().a(uniqueKey, appContext, callerPkg);
                nt.b(logTag, "oneKeyGetPersonalInfo handleUrl");
                routerParser.handleUrl();
            } else {
                nt.b(logTag, "oneKeyGetPersonalInfo url invalid");
                reportOneKeyHostInvalid(form, callerPkg, advId, analysisParams, 1);
            }
        } catch (Exception e) {
            nt.c(logTag, "oneKeyGetPersonalInfo err %s",
                    e.getClass().getSimpleName());
            openOneKeyByBrowser(form, callerPkg, advId, venusHosts, analysisParams);
        }
    }

    /**
     * A report is sent through c.g only when bf.c accepts the record; otherwise the success is
     * only logged.
     */
    private void reportActivation(AppInfo appInfo) {
        String logInfo;
        if (bf.c(contentRecord)) {
            new c(getApplicationContext())
                    .g(appInfo.getAppName(), contentRecord, c_());
            logInfo = "fastApp Activation Intent By HMS";
        } else {
            logInfo = "App Activation Intent Success";
        }
        nt.a(logTag, logInfo);
    }

    /**
     * The click event is built from fixed values ("app", 2, TRUE), plus contentRecord.bk() and
     * d.a(this); the MaterialClickInfo field f is set to 1.
     */
    private void reportMaterialClick(vr adEventReport) {
        MaterialClickInfo mci = new MaterialClickInfo();
        mci.f(Integer.valueOf(1));
        wx.a clickBuilder = new wx.a();
        clickBuilder.c("app")
                .a(Integer.valueOf(2))
                .f(contentRecord.bk())
                .a(mci)
                .a(Boolean.TRUE)
                .d(d.a(this));
        adEventReport.a(clickBuilder.a());
    }

    /**
     * tryOpenApp passes 1 for a normal app open and 4 for the bh()/bi() paths.
     */
    private void reportIntentSuccess(vr adEventReport, int intentType) {
        adEventReport.a("intentSuccess",
                Integer.valueOf(intentType), null);
    }

    /**
     * Catches every Throwable so that a failed report cannot stop openOneKeyByBrowser before
     * startActivity.
     */
    private void reportOneKeyByBrowser(String form, String pkgName, String advId,
            String analysisParams) {
        try {
            new c(appContext).a(appContext, form, pkgName, advId, analysisParams);
        } catch (Throwable e) {
            nt.c(logTag, "reportOpenOneKeyGetInfoByBrowser err %s",
                    e.getClass().getSimpleName());
        }
    }

    /**
     * errorCode is 0 when openOneKeyByBrowser rejects the form URL and 1 when the router parser
     * finds the deep-link parameters invalid.
     */
    private void reportOneKeyHostInvalid(String form, String pkgName, String advId,
            String analysisParams, int errorCode) {
        try {
            new c(appContext).a(appContext, form, pkgName, advId, analysisParams,
                    errorCode);
        } catch (Throwable e) {
            nt.c(logTag, "reportOneKeyHostInvalid err %s",
                    e.getClass().getSimpleName());
        }
    }

    /**
     * Checks in order: the dz.a test on form, a scheme exactly equal to "https" (case-sensitive),
     * and a host from dz.k found in venusHosts. A failed check reports code 0 and opens nothing;
     * for example, an http form is rejected at the scheme test.
     */
    private void openOneKeyByBrowser(String form, String pkgName, String advId,
            List<String> venusHosts, String analysisParams) {
        try {
            if (dz.a(form)) {
                nt.b(logTag, "openOneKeyByBrowser url blank");
                reportOneKeyHostInvalid(form, pkgName, advId, analysisParams, 0);
                return;
            }
            nt.b(logTag, "openOneKeyByBrowser");
            Intent jumpIntent = new Intent();
            jumpIntent.setAction(Intent.ACTION_VIEW);
            Uri uri = Uri.parse(dz.f(form));
            if ("https".equals(uri.getScheme())) {
                String host = dz.k(dz.f(form));
                // The cd.a check comes before contains, so an unusable host list rejects every
                // URL.
                if (!cd.a(venusHosts) && venusHosts.contains(host)) {
                    jumpIntent.setData(uri);
                    jumpIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The first package in bh.a for which r.a returns true becomes the target. If
                    // none passes, no package is set and Android resolves the ACTION_VIEW Intent
                    // itself.
                    for (String browser : bh.a) {
                        if (r.a(appContext, browser)) {
                            nt.b(logTag, "openOneKeyByBrowser browser: %s",
                                    browser);
                            jumpIntent.setPackage(browser);
                            break;
                        }
                    }
                    jumpIntent.setClipData(ba.kY);
                    // The report goes out before startActivity, so it is recorded even when the
                    // launch throws and is caught below.
                    reportOneKeyByBrowser(form, pkgName, advId, analysisParams);
                    appContext.startActivity(jumpIntent);
                } else {
                    nt.b(logTag, "openOneKeyByBrowser host invalid");
                    reportOneKeyHostInvalid(form, pkgName, advId, analysisParams, 0);
                }
            } else {
                nt.b(logTag, "openOneKeyByBrowser scheme is not https");
                reportOneKeyHostInvalid(form, pkgName, advId, analysisParams, 0);
            }
        } catch (Throwable e) {
            nt.c(logTag, "openOneKeyByBrowser err %s", e.getClass().getSimpleName());
        }
    }

    /**
     * Joins the query parameters other than form and advid as key=value pairs separated by '&',
     * keeping a value only when dz.b accepts it. For example, ?form=x&advid=y&a=1&b=2 gives
     * "a=1&b=2" once the trailing '&' is deleted. Values are appended as getQueryParameter decodes
     * them, with no re-encoding. The method returns null when nothing is kept, and also when the
     * URI is opaque, since getQueryParameterNames throws there and the catch falls through.
     */
    private String getAnalysisParams(Uri data) {
        try {
            Set<String> keyNames = data.getQueryParameterNames();
            if (keyNames == null || keyNames.isEmpty()) {
                return null;
            }
            StringBuffer analysisParams = new StringBuffer();
            for (String key : keyNames) {
                if (dz.a(key)) {
                    continue;
                }
                if (KEY_FORM.equals(key) || KEY_ADVID.equals(key)) {
                    continue;
                }
                if (dz.b(data.getQueryParameter(key))) {
                    analysisParams.append(key).append("=")
                            .append(data.getQueryParameter(key)).append("&");
                }
            }
            if (analysisParams.length() != 0) {
                analysisParams.deleteCharAt(analysisParams.length() - 1);
                return analysisParams.toString();
            }
        } catch (Exception e) {
            nt.c(logTag, "getAnalysisParamsString err %s",
                    e.getClass().getSimpleName());
        }
        return null;
    }

    /**
     * Sends code 4, with scheme, host and the record's j() and i() values, when the intent URI
     * parses, and code 5 otherwise. Uri.parse throws on a null string, which lands in the catch
     * and leaves uri null.
     */
    private void reportOpenIntentFailed(AppInfo appInfo) {
        nt.b(logTag, "Open Intent Failed");
        c adReport = new c(getApplicationContext());
        String intentUri = appInfo.getIntentUri();
        Uri uri = null;
        try {
            uri = Uri.parse(intentUri);
        } catch (Exception e) {
            nt.c(logTag, "parse intentUri failed");
        }
        String openType = bf.c(contentRecord) ? "FastApp" : "Other";
        if (uri != null) {
            String host = uri.getHost();
            String scheme = uri.getScheme();
            nt.a(logTag,
                    "url scheme is %s, host is %s,taskId is %s, contentId is %s",
                    scheme, host, contentRecord.j(), contentRecord.i());
            String extraInfo = scheme + "," + host + ", " + contentRecord.j() + ", "
                    + contentRecord.i();
            adReport.a(getApplicationContext(), c_(), openType,
                    extraInfo, 4);
        } else {
            nt.b(logTag, "url is null, callerPkg is %s, openType is %s",
                    c_(), openType);
            String extraInfo =
                    "url is null, " + contentRecord.j() + ", " + contentRecord.i();
            adReport.a(getApplicationContext(), c_(), openType,
                    extraInfo, 5);
        }
    }

    /**
     * When this check fails, both strings are non-empty, so reportVerifyFailed sends code 3. On
     * success the record is decoded from content only after apiValid is set.
     */
    private void verifyIntentData(String content, String csig) {
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(csig)) {
            reportVerifyFailed(content, csig);
            return;
        }
        if (!apiVerifier.a(content, csig)) {
            reportVerifyFailed(content, csig);
            nt.b(logTag, "api verify failed");
            return;
        }
        apiValid = true;
        contentRecord = apiVerifier.a(appContext, content);
    }

    /**
     * tryOpenApp is tried first; PPSActivity starts only when it returns false. CLEAR_TASK
     * together with NEW_TASK clears any existing task for PPSActivity before it opens. finish() is
     * reached on every branch.
     */
    private void launchContent() {
        if (routerMode) {
            nt.b(logTag, "isOneKeyGetInfo true");
        } else if (!tryOpenApp()) {
            Intent contentIntent = new Intent(appContext, PPSActivity.class);
            contentIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            contentIntent.putExtra("contentRecord",
                    cb.b(contentRecord));
            contentIntent.putExtra("is_from_api", true);
            contentIntent.putExtra(KEY_CLICK_POSITION, clickPos);
            contentIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(contentIntent);
        } else {
            nt.b(logTag, "open true");
        }
        finish();
    }

    /**
     * With null Intent data it returns at once, leaving routerMode false and contentRecord null,
     * so launchContent falls through to PPSActivity.
     */
    private void parseIntentData() {
        Intent intent = getIntent();
        Uri uri = intent.getData();
        if (uri == null) {
            nt.c(logTag, "uri data is null");
            return;
        }
        if ("router".equals(dz.l(uri.toString()))) {
            routerMode = true;
            handleOneKeyRouter(uri);
        } else {
            nt.b(logTag, "intent data not null, parseApiData");
            try {
                String content = uri.getQueryParameter(cnt);
                String csig = uri.getQueryParameter(sig);
                fromIntent = uri.getQueryParameter(KEY_PPS_FROM_INTENT);
                if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(csig)) {
                    verifyIntentData(content, csig);
                } else {
                    // Sends the code for the missing parts without calling verifyIntentData, whose
                    // own emptiness check would send the same report.
                    reportVerifyFailed(content, csig);
                }
                nt.b(logTag, "parseApiData finish, isValid: %s", apiValid);
                // Parsed after verification, so a Throwable thrown earlier in this try leaves
                // clickPos at its default of 3. The value is trimmed before it goes to dz.c, with
                // 3 as the fallback.
                String stringClickPos = uri.getQueryParameter(KEY_CLICK_POSITION);
                if (!dz.a(stringClickPos)) {
                    nt.b(logTag, "has PPSClickPos: %s", stringClickPos);
                    stringClickPos = stringClickPos.trim();
                    clickPos = dz.c(stringClickPos, 3);
                }
            } catch (Throwable e) {
                nt.c(logTag, "get intent data error: %s", e.getClass().getSimpleName());
            }
        }
    }

    /**
     * bh() and bi() records are checked before appInfo; each always reports intent type 4 and
     * returns true. Without those flags the method needs a non-null AppInfo, then opens it through
     * r.b. A false return makes launchContent start PPSActivity.
     */
    private boolean tryOpenApp() {
        if (contentRecord == null) {
            return false;
        }
        // Filled from the record and app context first; the bh()/bi() branches then set package
        // and activity names, and the normal path adds appInfo before its a() result is passed on.
        aan.a feedbackClick = new aan.a();
        feedbackClick.a(contentRecord, appContext);
        vr adEventReport = new vr(appContext,
                zg.a(appContext, contentRecord.b()));
        adEventReport.a(contentRecord);
        if (contentRecord.bh()) {
            feedbackClick.d("com.tencent.mm");
            feedbackClick.e("com.tencent.mm.plugin.base.stub.WXBizEntryActivity");
            apiVerifier.a(appContext, contentRecord, feedbackClick.a());
            reportIntentSuccess(adEventReport, 4);
            return true;
        } else if (contentRecord.bi()) {
            feedbackClick.d("com.tencent.mm");
            feedbackClick.e("com.tencent.mm.plugin.base.stub.WXBizEntryActivity");
            apiVerifier.b(appContext, contentRecord, feedbackClick.a());
            reportIntentSuccess(adEventReport, 4);
            return true;
        }

        AppInfo appInfo = contentRecord.P();
        if (appInfo == null) {
            nt.b(logTag, "appInfo is null");
            return false;
        }

        String logInfo;
        // Returns early only when r.a rejects the package and r.a() is true; if either check
        // fails, the open is still tried.
        if (!r.a(appContext, appInfo.getPackageName())
                && r.a()) {
            logInfo = "app not installed, need download";
            nt.b(logTag, logInfo);
            return false;
        }

        feedbackClick.a(appInfo);
        boolean isSuccess =
                r.b(appContext,
                        appInfo.getPackageName(), appInfo.getIntentUri(),
                        feedbackClick.a());

        if (isSuccess) {
            // A successful open sends the material click only when fromIntent is not "hwpps" and
            // the record fails isFastAppRecord; intentSuccess type 1 and the activation report
            // follow in every success case.
            if (!"hwpps".equals(fromIntent) && !isFastAppRecord()) {
                reportMaterialClick(adEventReport);
            }
            reportIntentSuccess(adEventReport, 1);
            reportActivation(appInfo);
        } else {
            reportOpenIntentFailed(appInfo);
        }
        return isSuccess;
    }

    /**
     * False for a null record or when dz.b rejects i(). For example, an i() of "49.7" matches the
     * prefix and "4.9" does not.
     */
    private boolean isFastAppRecord() {
        return contentRecord != null && dz.b(contentRecord.i())
                && contentRecord.i().startsWith(apiVersionPrefix);
    }

    @Override
    public void a() {
    }

    /**
     * Picks the report code from the two strings: 0 when both are empty, 2 when only content is
     * empty, 1 when only the signature is empty, and 3 when both are present, meaning the
     * verification itself failed.
     */
    public void reportVerifyFailed(String content, String csig) {
        c adReport = new c(getApplicationContext());
        nt.b(logTag, "reportVerifyFailed");
        if (TextUtils.isEmpty(content) && TextUtils.isEmpty(csig)) {
            adReport.a(getApplicationContext(), c_(), "Unknown",
                    "IntentContentAndSigAllEmpty",
                    0);
        } else if (TextUtils.isEmpty(content)) {
            adReport.a(getApplicationContext(), c_(), "Unknown",
                    "IntentContentEmpty", 2);
        } else {
            if (TextUtils.isEmpty(csig)) {
                adReport.a(getApplicationContext(), c_(), "Unknown",
                        "IntentSigEmpty", 1);
            } else {
                adReport.a(getApplicationContext(), c_(), "Unknown",
                        "intentVerifyFailed", 3);
            }
        }
    }

    @Override
    public String b() {
        // Returns "PPSActivityByDp".
        return PPSActivityByDp.class.getSimpleName();
    }

    /**
     * Any Throwable from setup, parsing or launching ends in finish(), and that call is wrapped
     * again so that a failure inside finish is logged instead of escaping onCreate.
     */
    @Override
    public void onCreate(Bundle bundle) {
        try {
            nt.b(logTag, "onCreate");
            appContext = PPSActivityByDp.this.getApplicationContext();
            // Turns off the transition animation before super.onCreate and the launch logic run.
            overridePendingTransition(R.anim.non_anim, R.anim.non_anim);
            super.onCreate(bundle);
            parseIntentData();
            launchContent();
        } catch (Throwable e) {
            nt.c(logTag, "PPSActivityByDp deal err: %s", e.getClass().getSimpleName());
            try {
                finish();
            } catch (Throwable finishErr) {
                nt.c(logTag, "PPSActivityByDp finish err: %s",
                        finishErr.getClass().getSimpleName());
            }
        }
    }
}
