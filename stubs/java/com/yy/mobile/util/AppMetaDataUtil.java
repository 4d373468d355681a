// Stand-in for the host app's manifest meta-data reader: the market channel.
package com.yy.mobile.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class AppMetaDataUtil {
    public static final String CHANNEL_KEY = "UMENG_CHANNEL";

    public static String getChannelID(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? "" : String.valueOf(info.metaData.get(CHANNEL_KEY));
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
