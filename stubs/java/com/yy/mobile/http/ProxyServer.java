// Stand-in for the sample photos' host and the feedback receiver, reached through this machine by the JVM's http proxy setting.
package com.yy.mobile.http;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ProxyServer implements AutoCloseable {
    public final List<String> uris = new CopyOnWriteArrayList<>();
    public final List<Headers> headers = new CopyOnWriteArrayList<>();
    public final List<byte[]> bodies = new CopyOnWriteArrayList<>();
    public volatile int status = 200;
    private final HttpServer mServer;

    public ProxyServer() throws IOException {
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/", ex -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream in = ex.getRequestBody();
            byte[] buf = new byte[8192];
            for (int r; (r = in.read(buf)) > 0; ) body.write(buf, 0, r);
            headers.add(ex.getRequestHeaders());
            bodies.add(body.toByteArray());
            uris.add(ex.getRequestURI().toString());
            File file = new File("stubs/web", ex.getRequestURI().getPath());
            boolean get = "GET".equals(ex.getRequestMethod());
            byte[] answer = get && file.isFile() ? Files.readAllBytes(file.toPath()) : "ok".getBytes();
            ex.sendResponseHeaders(get && !file.isFile() ? 404 : status, answer.length);
            ex.getResponseBody().write(answer);
            ex.close();
        });
        mServer.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(mServer.getAddress().getPort()));
    }

    @Override
    public void close() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        mServer.stop(0);
    }
}
