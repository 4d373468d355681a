// Stand-in for the host app's base activity: ARouter injection, status-bar handling, configView after setContentView.
package com.yy.mobile.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;

public class BaseActivity extends FragmentActivity {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private DialogLinkManager mDialogLinkManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        handleStatusBar();
    }

    protected boolean handleStatusBar() {
        return false;
    }

    protected void configView() {
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        configView();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        configView();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        configView();
    }

    public Handler getHandler() {
        return mHandler;
    }

    public Context getContext() {
        return this;
    }

    public DialogLinkManager getDialogLinkManager() {
        if (mDialogLinkManager == null) mDialogLinkManager = new DialogLinkManager(this);
        return mDialogLinkManager;
    }
}
