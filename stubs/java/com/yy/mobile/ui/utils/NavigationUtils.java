// Stand-in for the host app's navigation helpers: this plug-in's screens open; other targets go to ARouter as postcards.
package com.yy.mobile.ui.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.service.BusinessService;
import com.alibaba.android.arouter.launcher.ARouter;
import com.yy.mobile.ui.feedback.FeedBackActivity;
import com.yy.mobile.util.log.MLog;

import java.util.HashMap;

public class NavigationUtils {
    private static final String TAG = "NavigationUtils";
    private static final String PERSON_PAGE = "/User/View";
    private static final String ANCHOR_UID = "extra_anchor_uid";
    private static final String FROM = "from";
    private static final String WEB_VIEW = "/Web/JSSupported";
    private static final String LOGIN = "/Login/Main";

    public static void slideStartActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void slideStartActivityForResult(Context context, Intent intent, int requestCode) {
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            slideStartActivity(context, intent);
        }
    }

    public static void navToBrower(Context context, String url) {
        try {
            slideStartActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            MLog.error(TAG, "no browser for " + url, e);
        }
    }

    public static void navTo(Activity context, String uriString) {
        navTo(context, Uri.parse(uriString), null);
    }

    public static void navTo(Activity context, Uri uri) {
        navTo(context, uri, null);
    }

    public static void navTo(Activity context, String uriString, Object others) {
        navTo(context, Uri.parse(uriString), others);
    }

    public static void navTo(Activity context, Uri uri, Object others) {
        Postcard postcard = ARouter.getInstance().build(uri);
        if (others instanceof Bundle) {
            postcard.with((Bundle) others);
        }
        Object target = postcard.navigation(context);
        if (target instanceof BusinessService) {
            ((BusinessService) target).run(uri, context, null);
        }
    }

    public static void toJSSupportedWebView(Activity context, String url) {
        web(url).navigation(context);
    }

    public static void toJSSupportedWebView(Activity context, String url, String title) {
        web(url).withString("title", title).navigation(context);
    }

    public static void toJSSupportedWebView(Activity context, String url, boolean disableRefresh, boolean autoFinish) {
        web(url, disableRefresh, autoFinish).navigation(context);
    }

    public static void toJSSupportedWebView(Activity context, String url, String title, boolean disableRefresh, boolean autoFinish) {
        web(url, disableRefresh, autoFinish).withString("title", title).navigation(context);
    }

    public static void toJSSupportedWebView(Activity context, String url, String title, boolean isForceUseTitle, boolean disableRefresh, boolean autoFinish) {
        web(url, disableRefresh, autoFinish).withString("title", title).withBoolean("isForceUseTitle", isForceUseTitle)
                .navigation(context);
    }

    public static void toJSSupportedWebView(Activity context, String url, int feature, boolean disableRefresh, boolean autoFinish) {
        web(url, disableRefresh, autoFinish).withInt("feature", feature).navigation(context);
    }

    public static void toJSSupportedWebView(Activity context, String url, int feature, boolean disableRefresh, boolean autoFinish, String pageBackStyle) {
        web(url, disableRefresh, autoFinish).withInt("feature", feature).withString("pageBackStyle", pageBackStyle)
                .navigation(context);
    }

    private static Postcard web(String url) {
        return ARouter.getInstance().build(WEB_VIEW).withString("url", url);
    }

    private static Postcard web(String url, boolean disableRefresh, boolean autoFinish) {
        return web(url).withBoolean("disableRefresh", disableRefresh).withBoolean("autoFinish", autoFinish);
    }

    public static void toBindPhoneNumberNewActivity(Context context) {
        ARouter.getInstance().build("/Login/BindPhone").navigation(context);
    }

    public static void toLoginFrom(Context context, String sential) {
        ARouter.getInstance().build(LOGIN).withString("sential", sential).navigation(context);
    }

    public static void toLogin(Context context, boolean showBack, boolean isKicked) {
        ARouter.getInstance().build(LOGIN).withBoolean("showBack", showBack).withBoolean("isKicked", isKicked)
                .navigation(context);
    }

    public static void toSignInfoActivity(Activity context) {
        ARouter.getInstance().build("/Sign/Info").navigation(context);
    }

    public static void toPersonPage(Context context, long uid) {
        ARouter.getInstance().build(PERSON_PAGE).withLong(ANCHOR_UID, uid).navigation(context);
    }

    public static void toPersonPage(Context context, long uid, int from) {
        ARouter.getInstance().build(PERSON_PAGE).withLong(ANCHOR_UID, uid).withInt(FROM, from).navigation(context);
    }

    public static void toProfile(Context context, long uid) {
        toPersonPage(context, uid);
    }

    public static void toProfile(Context context, long uid, int from) {
        toPersonPage(context, uid, from);
    }

    public static void toLianMaiFailed(Activity activity) {
        ARouter.getInstance().build("/LianMai/Failed").navigation(activity);
    }

    public static void toPlayPreviewVideo(Activity context, String videoUrl) {
        ARouter.getInstance().build("/Video/Preview").withString("videoUrl", videoUrl).navigation(context);
    }

    public static void toShortVideoDisplayActivity(Context context, long uid, String videoPath, float x, String videoUrl, HashMap<String, Object> params) {
        ARouter.getInstance().build("/ShortVideo/Display").withLong("uid", uid).withString("videoPath", videoPath)
                .withFloat("x", x).withString("videoUrl", videoUrl).withSerializable("params", params)
                .navigation(context);
    }

    public static void toFeedBack(String from, Context context) {
        slideStartActivity(context, new Intent(context, FeedBackActivity.class).putExtra(FROM, from));
    }

    public static void toCameraPerviewActivity(Context context) {
        ARouter.getInstance().build("/Camera/Preview").navigation(context);
    }

    public static void toCameraPerviewActivity(Context context, String intent, String from) {
        ARouter.getInstance().build("/Camera/Preview").withString("intent", intent).withString(FROM, from)
                .navigation(context);
    }

    public static void toMeVideo(Context context, String from) {
        ARouter.getInstance().build("/Me/Video").withString(FROM, from).navigation(context);
    }

    public static void toMyMessage(Context context) {
        ARouter.getInstance().build("/Message/My").navigation(context);
    }
}
