// Stand-in for the host app's start-up of the dialog and web page services the popups use.
package com.yy.mobile.host;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.dialog.IDialogLinkManagerCore;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.WebViewFragmentApi;
import com.yymobile.core.ICoreManagerBase;

import java.util.Map;
import java.util.WeakHashMap;

public final class PopupHost {
    private static final Map<Activity, DialogLinkManager> sManagers = new WeakHashMap<>();

    private PopupHost() {
    }

    public static void register(Application app) {
        sManagers.clear();
        ICoreManagerBase.registerCore(IDialogLinkManagerCore.class, new IDialogLinkManagerCore() {
            @Override
            public DialogLinkManager getDialogLinkManager() {
                Activity activity = HostApplication.getResumedActivity();
                if (activity == null) {
                    return null;
                }
                if (activity instanceof BaseActivity) {
                    return ((BaseActivity) activity).getDialogLinkManager();
                }
                DialogLinkManager manager = sManagers.get(activity);
                if (manager == null) {
                    manager = new DialogLinkManager(activity);
                    sManagers.put(activity, manager);
                }
                return manager;
            }
        });
        CoreApiManager.getInstance().put(WebViewFragmentApi.class, new WebViewFragmentApi() {
            @Override
            public Fragment createWebViewFragment(String url, boolean transparent, Bundle extras, boolean showTitleBar) {
                return HostWebViewFragment.newInstance(url, transparent, extras, showTitleBar);
            }
        });
    }
}
