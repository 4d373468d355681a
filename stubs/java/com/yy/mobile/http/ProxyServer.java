// Stand-in for the sample photos' host and the feedback receiver (https with stubs/receiver.p12's key), reached through
// this machine by the JVM's proxy settings.
package com.yy.mobile.http;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.SSLContext;

public class ProxyServer implements AutoCloseable {
    public final List<String> uris = new CopyOnWriteArrayList<>();
    public final List<Headers> headers = new CopyOnWriteArrayList<>();
    public final List<byte[]> bodies = new CopyOnWriteArrayList<>();
    public volatile int status = 200;
    private final HttpServer mServer;
    private final HttpsServer mTls = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    private final ServerSocket mTunnel = new ServerSocket(0, 0, InetAddress.getByName("127.0.0.1"));

    public ProxyServer() throws Exception {
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mTls.createContext("/", mServer.createContext("/", ex -> {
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
        }).getHandler());
        mServer.start();
        mTls.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        mTls.start();
        new Thread(() -> {
            try {
                while (true) {
                    Socket client = mTunnel.accept(), tls = new Socket("127.0.0.1", mTls.getAddress().getPort());
                    for (int c, last = 0; (last = last << 8 | (c = client.getInputStream().read())) != 0x0d0a0d0a && c >= 0; ) ;
                    client.getOutputStream().write("HTTP/1.1 200 OK\r\n\r\n".getBytes());
                    pipe(client, tls);
                    pipe(tls, client);
                }
            } catch (IOException closed) {
            }
        }).start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(mServer.getAddress().getPort()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(mTunnel.getLocalPort()));
    }

    private static void pipe(Socket from, Socket to) {
        new Thread(() -> {
            try {
                MultipartPostRequest.copy(from.getInputStream(), to.getOutputStream());
                to.shutdownOutput();
            } catch (IOException closed) {
            }
        }).start();
    }

    @Override
    public void close() throws IOException {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
        mServer.stop(0);
        mTls.stop(0);
        mTunnel.close();
    }
}
