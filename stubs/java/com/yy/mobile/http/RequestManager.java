// Stand-in for the host app's HTTP library: runs requests on background threads.
package com.yy.mobile.http;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestManager {
    private static final RequestManager INSTANCE = new RequestManager();

    private final ExecutorService mExecutor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "http-request");
        t.setDaemon(true);
        return t;
    });

    public static RequestManager instance() {
        return INSTANCE;
    }

    public void submitRequest(MultipartPostRequest request) {
        mExecutor.execute(request::perform);
    }
}
