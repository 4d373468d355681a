/*
 * Implements the bridge navigation API. Most methods forward their arguments unchanged to the
 * matching NavigationUtils static helper. A few build the route themselves. toPurePlayVideo
 * navigates by an ARouter path, and toMain and both toMainTab overloads start the main activity
 * class read from HostStore state. toBindPhoneNumberActivity also passes its flag to the live
 * plugin core. The class keeps no state of its own.
 */
package com.yy.mobile.ui.ylink.bridge;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yy.mobile.model.store.HostStore;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.mobilelive.ILivePluginCore;

import java.util.HashMap;

@SuppressLint("AwfulNavigation")
public class NavigationUtilApiImpl extends NavigationUtilApi {

    private static final String TAG = "NavigationUtilApiImpl";

    /**
     * toMainTab below starts through this method, so a change here also changes how tab navigation
     * is launched.
     */
    @Override
    public void slideStartActivity(Context context, Intent intent) {
        NavigationUtils.slideStartActivity(context, intent);
    }

    @Override
    public void slideStartActivityForResult(Context context, Intent intent, int requestCode) {
        NavigationUtils.slideStartActivityForResult(context, intent, requestCode);
    }

    @Override
    public void navToBrower(Context context, String url) {
        NavigationUtils.navToBrower(context, url);
    }

    /**
     * Each navTo overload passes a URI string or Uri, and any extra object, on as given.
     */
    @Override
    public void navTo(Activity context, String uriString) {
        NavigationUtils.navTo(context, uriString);
    }

    @Override
    public void navTo(Activity context, Uri uri) {
        NavigationUtils.navTo(context, uri);
    }

    @Override
    public void navTo(Activity context, String uriString, Object others) {
        NavigationUtils.navTo(context, uriString, others);
    }

    @Override
    public void navTo(Activity context, Uri uri, Object others) {
        NavigationUtils.navTo(context, uri, others);
    }

    /**
     * Every toJSSupportedWebView overload maps to the NavigationUtils overload with the same
     * parameter list, in the same order.
     */
    @Override
    public void toJSSupportedWebView(Activity context, String url) {
        NavigationUtils.toJSSupportedWebView(context, url);
    }

    @Override
    public void toJSSupportedWebView(Activity context, String url, String title) {
        NavigationUtils.toJSSupportedWebView(context, url, title);
    }

    @Override
    public void toJSSupportedWebView(Activity context, String url, boolean disableRefresh, boolean autoFinish) {
        NavigationUtils.toJSSupportedWebView(context, url, disableRefresh, autoFinish);
    }

    @Override
    public void toJSSupportedWebView(Activity context, String url, String title, boolean disableRefresh, boolean autoFinish) {
        NavigationUtils.toJSSupportedWebView(context, url, title, disableRefresh, autoFinish);
    }

    @Override
    public void toJSSupportedWebView(Activity context, String url, String title, boolean isForceUseTitle, boolean disableRefresh, boolean autoFinish) {
        NavigationUtils.toJSSupportedWebView(context, url, title, isForceUseTitle, disableRefresh, autoFinish);
    }

    @Override
    public void toJSSupportedWebView(Activity context, String url, int feature, boolean disableRefresh, boolean autoFinish) {
        NavigationUtils.toJSSupportedWebView(context, url, feature, disableRefresh, autoFinish);
    }

    @Override
    public void toJSSupportedWebView(Activity context, String url, int feature, boolean disableRefresh, boolean autoFinish, String pageBackStyle) {
        NavigationUtils.toJSSupportedWebView(context, url, feature, disableRefresh, autoFinish, pageBackStyle);
    }

    /**
     * needCheckStatus does not affect which screen opens. The screen always comes from
     * toBindPhoneNumberNewActivity, and the flag is only stored through setFromFeedBack.
     */
    @Override
    public void toBindPhoneNumberActivity(Activity context, boolean needCheckStatus) {
        NavigationUtils.toBindPhoneNumberNewActivity(context);

        // If no ILivePluginCore is registered, navigation still happens but the flag is dropped.
        if (ICoreManagerBase.getCore(ILivePluginCore.class) != null) {
            ICoreManagerBase.getCore(ILivePluginCore.class).setFromFeedBack(needCheckStatus);
        }
    }
    @Override
    public void toLoginFrom(Context context, String sential) {
        NavigationUtils.toLoginFrom(context, sential);
    }

    /**
     * Maps to toSignInfoActivity; the two names differ.
     */
    @Override
    public void toSignDetail(Activity context) {
        NavigationUtils.toSignInfoActivity(context);
    }

    /**
     * Anchor info opens the person page by uid; the overload below also passes a from code.
     */
    @Override
    public void toAnchorInfo(Context activity, long anchorId) {
        NavigationUtils.toPersonPage(activity, anchorId);
    }

    @Override
    public void toAnchorInfo(Context activity, long anchorId, int from) {
        NavigationUtils.toPersonPage(activity, anchorId, from);
    }

    @Override
    public void toLianMaiFailed(Activity activity) {
        NavigationUtils.toLianMaiFailed(activity);
    }

    @Override
    public void toLogin(Context activity, boolean showBack, boolean isKicked) {
        NavigationUtils.toLogin(activity, showBack, isKicked);
    }

    @Override
    public void toPlayPreviewVideo(Activity context, String videoUrl) {
        NavigationUtils.toPlayPreviewVideo(context, videoUrl);
    }

    @Override
    @Deprecated
    public void toPurePlayVideo(Activity context, String videoUrl) {
        // Builds the route from a fixed path, with the URL under the extra key moment_video_url,
        // and navigates from the given activity.
        ARouter.getInstance().build("/Moment/VideoPlay").withString("moment_video_url", videoUrl)
                .navigation(context);
    }

    @Override
    public void toShortVideoDisplayActivity(Context activity, long uid, String videoPath, float x, String videoUrl, HashMap<String, Object> params) {
        NavigationUtils.toShortVideoDisplayActivity(activity, uid, videoPath, x, videoUrl, params);
    }

    @Override
    public void toProfile(Context activity, long uid, int from) {
        NavigationUtils.toProfile(activity, uid, from);
    }

    @Override
    public void toMain(Context context) {
        // The main activity class comes from the host store state at call time.
        Intent intent = new Intent(context, HostStore.INSTANCE.getState().getMainActivityClass());
        // With CLEAR_TOP plus SINGLE_TOP, an existing main activity in the task is kept and
        // receives the intent, and the activities above it are finished, rather than a new
        // instance being created.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
        // Only an Activity can override the transition. Passing 0, 0 turns the animation off,
        // while other contexts keep the default animation.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }

    @Override
    public void toMainTab(Context context, String tab) {
        Intent intent = new Intent(context, HostStore.INSTANCE.getState().getMainActivityClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The tab is chosen by string id under MAIN_TAB_ID. The int overload uses MAIN_TAB_INDEX
        // instead. Both overloads start through slideStartActivity, unlike toMain.
        intent.putExtra("MAIN_TAB_ID", tab);
        slideStartActivity(context, intent);
    }

    @Override
    public void toMainTab(Context context, int tab) {
        Intent intent = new Intent(context, HostStore.INSTANCE.getState().getMainActivityClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("MAIN_TAB_INDEX", tab);
        slideStartActivity(context, intent);
    }

    @Override
    public void toFeedBack(Context context, String toFeedbackFrom) {
        // NavigationUtils.toFeedBack takes the source string first and the context second, the
        // reverse of this method.
        NavigationUtils.toFeedBack(toFeedbackFrom, context);
    }

    @Override
    public void toCameraPerviewActivity(Context activity) {
        NavigationUtils.toCameraPerviewActivity(activity);
    }

    /**
     * The intent parameter here is a String, passed through unchanged together with from.
     */
    @Override
    public void toCameraPerviewActivity(Context activity,String intent, String from) {
        NavigationUtils.toCameraPerviewActivity(activity,intent, from);
    }

    @Override
    public void toMeVideo(Context context, String from) {
        NavigationUtils.toMeVideo(context, from);
    }

    @Override
    public void toMyMessage(Context context) {
        NavigationUtils.toMyMessage(context);
    }
}
