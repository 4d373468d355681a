// Stand-in for the host app's start of the bridge area: live cores and plug-in manager, reset per run.
package com.yy.mobile.host;

import android.app.Application;

import com.yy.mobile.plugin.manager.CustomPluginManager;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.mobilelive.ILivePluginCore;
import com.yymobile.core.mobilelive.IMobileLiveCore;
import com.yymobile.core.mobilelive.LivePluginCoreImpl;
import com.yymobile.core.mobilelive.MobileLiveCoreImpl;

public final class BridgeHost {
    private BridgeHost() {
    }

    public static void register(Application app) {
        CustomPluginManager.reset();
        ICoreManagerBase.registerCore(ILivePluginCore.class, new LivePluginCoreImpl());
        ICoreManagerBase.registerCore(IMobileLiveCore.class, new MobileLiveCoreImpl());
    }
}
