// Stand-in for the host app's plug-in helper: the live plug-in is always loaded here, so the action runs at once.
package com.yy.mobile.plugin;

import android.app.Activity;

public class PluginHelper {
    public static void gotoLivePlugin(Activity activity, Runnable action) {
        if (activity != null && !activity.isFinishing()) action.run();
    }
}
