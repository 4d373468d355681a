// Stand-in for the ImmersionBar library: applies the status-bar colour, font and flags to an activity's window.
package com.gyf.immersionbar;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class ImmersionBar {
    private final Activity mActivity;
    private Integer mStatusBarColor;
    private boolean mTransparent;
    private boolean mDarkFont;
    private boolean mNavigationBarEnable = true;

    private ImmersionBar(Activity activity) {
        mActivity = activity;
    }

    /**
     * This stub builds a new object on every call, whereas the ImmersionBar library returns the
     * instance it keeps for that activity.
     */
    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public ImmersionBar transparentStatusBar() {
        mTransparent = true;
        return this;
    }

    public ImmersionBar statusBarColor(int colorRes) {
        mStatusBarColor = mActivity.getResources().getColor(colorRes);
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean dark) {
        mDarkFont = dark;
        return this;
    }

    public ImmersionBar navigationBarEnable(boolean enable) {
        mNavigationBarEnable = enable;
        return this;
    }

    public void init() {
        Window window = mActivity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int flags = window.getDecorView().getSystemUiVisibility();
        if (mTransparent) {
            window.setStatusBarColor(Color.TRANSPARENT);
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        } else if (mStatusBarColor != null) {
            window.setStatusBarColor(mStatusBarColor);
        }
        if (mDarkFont) flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        if (!mNavigationBarEnable) flags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        window.getDecorView().setSystemUiVisibility(flags);
    }
}
