// Stand-in for the host app that loads this plug-in: sets up its services and routes, then starts the plug-in.
package com.yy.mobile.host;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.plugin.pluginunionmain.PluginUnionMain;
import com.yymobile.core.ICoreManagerBase;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

public class HostApplication extends Application {
    private static final String[] ROUTE_TABLES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$pluginunionmain",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$pluginunionmain",
            "com.alibaba.android.arouter.routes.ARouter$$Interceptors$$pluginunionmain",
    };
    private static boolean sRouterStarted;
    private static WeakReference<Activity> sResumed = new WeakReference<>(null);

    @Override
    public void onCreate() {
        super.onCreate();
        ICoreManagerBase.reset();
        BasicConfig.getInstance().setAppContext(this);
        startRouter();
        trackResumedActivity();
        ProfileHost.register(this);
        MediaHost.register(this);
        FeedbackHost.register(this);
        PopupHost.register(this);
        BridgeHost.register(this);
        PluginUnionMain.start();
    }

    public static Activity getResumedActivity() {
        return sResumed.get();
    }

    private void startRouter() {
        if (sRouterStarted) ARouter.getInstance().destroy();
        ARouter.openDebug();
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String table : ROUTE_TABLES) register.invoke(null, table);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("ARouter tables", e);
        }
        ARouter.init(this);
        sRouterStarted = true;
    }

    private void trackResumedActivity() {
        sResumed = new WeakReference<>(null);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                sResumed = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (sResumed.get() == activity) sResumed = new WeakReference<>(null);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
