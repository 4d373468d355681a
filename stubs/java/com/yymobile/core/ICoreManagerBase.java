// Stand-in for the host app's core registry: the host's cores and each plug-in's DartsFactory, looked up by interface.
package com.yymobile.core;

import com.yy.android.sniper.api.darts.Darts;
import com.yy.android.sniper.api.darts.DartsFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ICoreManagerBase {
    private static final Map<Class<?>, Object> sCores = new ConcurrentHashMap<>();
    private static final List<DartsFactory> sFactories = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public static <T> T getCore(Class<T> cls) {
        Object core = sCores.get(cls);
        if (core != null) return (T) core;
        synchronized (sFactories) {
            for (DartsFactory factory : sFactories) {
                Map<Class, Darts> map = factory.getDartsMap();
                Darts darts = map == null ? null : map.get(cls);
                if (darts != null) return (T) darts.getImpl();
            }
        }
        return null;
    }

    public static void registerCore(Class<?> cls, Object impl) {
        sCores.put(cls, impl);
    }

    public static void registerDartsFactory(DartsFactory factory) {
        synchronized (sFactories) {
            sFactories.add(factory);
        }
    }

    public static void reset() {
        sCores.clear();
        synchronized (sFactories) {
            sFactories.clear();
        }
    }
}
