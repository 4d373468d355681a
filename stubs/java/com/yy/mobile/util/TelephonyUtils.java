// Stand-in for the host app's telephony helpers: the IMEI where Android gives it, else the Android id.
package com.yy.mobile.util;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class TelephonyUtils {
    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getDeviceId();
            if (imei != null && !imei.isEmpty()) return imei;
        } catch (SecurityException ignored) {
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
