// Stand-in for the host app's plug-in manager: plug-ins are in memory, so activating one only records it.
package com.yy.mobile.plugin.manager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class CustomPluginManager {
    private static final List<String> activated = new CopyOnWriteArrayList<>();

    public static Observable<Boolean> activePluginWithDownload(final String pluginId, final String pluginName, final boolean showDialog) {
        return Observable.fromCallable(() -> {
            if (pluginId == null || pluginId.isEmpty()) {
                throw new IllegalArgumentException("no plugin id");
            }
            if (!activated.contains(pluginId)) {
                activated.add(pluginId);
            }
            return true;
        }).subscribeOn(Schedulers.io());
    }

    public static List<String> getActivatedPlugins() {
        return activated;
    }

    public static void reset() {
        activated.clear();
    }
}
