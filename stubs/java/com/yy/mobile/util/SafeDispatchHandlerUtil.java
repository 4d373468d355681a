// Stand-in for the host app's main-thread dispatcher.
package com.yy.mobile.util;

import android.os.Handler;
import android.os.Looper;

public class SafeDispatchHandlerUtil {
    public static void runOnMainThread(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else new Handler(Looper.getMainLooper()).post(r);
    }
}
