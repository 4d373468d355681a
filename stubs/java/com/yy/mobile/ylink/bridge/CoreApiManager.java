// Stand-in for the host app's registry of bridge APIs that plug-ins serve to the host.
package com.yy.mobile.ylink.bridge;

import java.util.concurrent.ConcurrentHashMap;

public class CoreApiManager {
    private static final CoreApiManager INSTANCE = new CoreApiManager();

    private final ConcurrentHashMap<Class<?>, Object> apis = new ConcurrentHashMap<>();

    public static CoreApiManager getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public <T> T getApi(Class<T> key) {
        return (T) apis.get(key);
    }

    public void put(Class<?> key, Object api) {
        if (api == null) {
            apis.remove(key);
        } else {
            apis.put(key, api);
        }
    }
}
