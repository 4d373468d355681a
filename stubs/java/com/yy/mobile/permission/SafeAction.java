// Stand-in for the host app's permission callback: acts only while its activity lives.
package com.yy.mobile.permission;

import android.app.Activity;
import android.content.Context;

import com.yanzhenjie.permission.Action;

import java.lang.ref.WeakReference;

public abstract class SafeAction<T> implements Action<T> {
    private final WeakReference<Context> mContext;

    public SafeAction(Context context) {
        mContext = new WeakReference<>(context);
    }

    @Override
    public void onAction(T data) {
        Context context = mContext.get();
        if (context == null) return;
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) return;
        onSafeAction(data);
    }

    public abstract void onSafeAction(T data);
}
