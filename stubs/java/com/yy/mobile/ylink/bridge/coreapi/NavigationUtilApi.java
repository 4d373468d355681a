// Stand-in for the host app's NavigationUtilApi bridge contract, implemented by the plug-in.
package com.yy.mobile.ylink.bridge.coreapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.HashMap;

public abstract class NavigationUtilApi {
    public abstract void slideStartActivity(Context context, Intent intent);

    public abstract void slideStartActivityForResult(Context context, Intent intent, int requestCode);

    public abstract void navToBrower(Context context, String url);

    public abstract void navTo(Activity context, String uriString);

    public abstract void navTo(Activity context, Uri uri);

    public abstract void navTo(Activity context, String uriString, Object others);

    public abstract void navTo(Activity context, Uri uri, Object others);

    public abstract void toJSSupportedWebView(Activity context, String url);

    public abstract void toJSSupportedWebView(Activity context, String url, String title);

    public abstract void toJSSupportedWebView(Activity context, String url, boolean disableRefresh, boolean autoFinish);

    public abstract void toJSSupportedWebView(Activity context, String url, String title, boolean disableRefresh, boolean autoFinish);

    public abstract void toJSSupportedWebView(Activity context, String url, String title, boolean isForceUseTitle, boolean disableRefresh, boolean autoFinish);

    public abstract void toJSSupportedWebView(Activity context, String url, int feature, boolean disableRefresh, boolean autoFinish);

    public abstract void toJSSupportedWebView(Activity context, String url, int feature, boolean disableRefresh, boolean autoFinish, String pageBackStyle);

    public abstract void toBindPhoneNumberActivity(Activity context, boolean needCheckStatus);

    public abstract void toLoginFrom(Context context, String sential);

    public abstract void toSignDetail(Activity context);

    public abstract void toAnchorInfo(Context activity, long anchorId);

    public abstract void toAnchorInfo(Context activity, long anchorId, int from);

    public abstract void toLianMaiFailed(Activity activity);

    public abstract void toLogin(Context activity, boolean showBack, boolean isKicked);

    public abstract void toPlayPreviewVideo(Activity context, String videoUrl);

    @Deprecated
    public abstract void toPurePlayVideo(Activity context, String videoUrl);

    public abstract void toShortVideoDisplayActivity(Context activity, long uid, String videoPath, float x, String videoUrl, HashMap<String, Object> params);

    public abstract void toProfile(Context activity, long uid, int from);

    public abstract void toMain(Context context);

    public abstract void toMainTab(Context context, String tab);

    public abstract void toMainTab(Context context, int tab);

    public abstract void toFeedBack(Context context, String toFeedbackFrom);

    public abstract void toCameraPerviewActivity(Context activity);

    public abstract void toCameraPerviewActivity(Context activity, String intent, String from);

    public abstract void toMeVideo(Context context, String from);

    public abstract void toMyMessage(Context context);
}
