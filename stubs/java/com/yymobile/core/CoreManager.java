// Stand-in for the host app's CoreManager: the same registry as ICoreManagerBase.
package com.yymobile.core;

import com.yymobile.core.user.IUserCore;

public class CoreManager {
    public static <T> T getCore(Class<T> cls) {
        return ICoreManagerBase.getCore(cls);
    }

    public static IUserCore getUserCore() {
        return ICoreManagerBase.getCore(IUserCore.class);
    }
}
