/*
 * Startup entry for this plugin. start registers the plugin's generated darts factory with
 * ICoreManagerBase. It also puts the navigation and program-info bridge implementations into
 * CoreApiManager under their interface classes, so start has to run before code looks these up.
 */
package com.yy.mobile.plugin.pluginunionmain;

import com.yy.android.sniper.apt.darts.pluginunionmain$$$DartsFactory$$$proxy;
import com.yy.mobile.ui.ylink.bridge.NavigationUtilApiImpl;
import com.yy.mobile.ui.ylink.bridge.ProgramInfoApiImpl;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.yy.mobile.ylink.bridge.coreapi.ProgramInfoApi;
import com.yymobile.core.ICoreManagerBase;

public final class PluginUnionMain {
    private PluginUnionMain() {
    }

    public static void start() {
        ICoreManagerBase.registerDartsFactory(new pluginunionmain$$$DartsFactory$$$proxy());
        CoreApiManager.getInstance().put(NavigationUtilApi.class, new NavigationUtilApiImpl());
        CoreApiManager.getInstance().put(ProgramInfoApi.class, new ProgramInfoApiImpl());
    }
}
