// Stand-in for the host app's toast helper: one toast at a time, shown on the main thread.
package com.yy.mobile.ui.utils;

import android.widget.Toast;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.SafeDispatchHandlerUtil;

public class SingleToastUtil {
    private static Toast sToast;

    public static void showToast(final String text) {
        SafeDispatchHandlerUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (sToast != null) sToast.cancel();
                sToast = Toast.makeText(BasicConfig.getInstance().getAppContext(), text, Toast.LENGTH_SHORT);
                sToast.show();
            }
        });
    }

    public static void showToast(int resId) {
        showToast(BasicConfig.getInstance().getAppContext().getString(resId));
    }
}
