// Stand-in for the host app's common helpers: the device id.
package com.yy.mobile.util;

import android.content.Context;

public class CommonUtils {
    public static String getImei(Context context) {
        return TelephonyUtils.getImei(context);
    }
}
