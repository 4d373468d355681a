// Stand-in for the host's protocol SDK: the current network type (0 none, 1 wifi, 2 mobile, 3 other).
package com.yyproto.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class YYSdkService {
    public static int getNetType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) return 0;
        if (info.getType() == ConnectivityManager.TYPE_WIFI) return 1;
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? 2 : 3;
    }
}
