// Stand-in for the host app's version helper: the installed versionName.
package com.yy.mobile.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class VersionUtil {
    public static Ver getLocalVer(Context context) {
        try {
            return new Ver(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            return new Ver("");
        }
    }

    public static class Ver {
        private final String mName;

        Ver(String name) {
            mName = name;
        }

        public String feedbackVersionName(Context context) {
            return mName;
        }
    }
}
