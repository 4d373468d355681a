// Stand-in for the host app's HTTP library: a multipart/form-data POST over HttpURLConnection.
package com.yy.mobile.http;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class MultipartPostRequest {
    private final String mUrl;
    private final RequestParam mParams;
    private final ResponseListener<String> mListener;
    private final ResponseErrorListener mErrorListener;
    private final ProgressListener mProgressListener;
    private final Map<String, String> mHeaders = new LinkedHashMap<>();
    private boolean mRunOnUIThread;

    public MultipartPostRequest(String url, RequestParam params, ResponseListener<String> listener,
                                ResponseErrorListener errorListener, ProgressListener progressListener) {
        mUrl = url;
        mParams = params;
        mListener = listener;
        mErrorListener = errorListener;
        mProgressListener = progressListener;
    }

    public Map<String, String> getHeaders() {
        return mHeaders;
    }

    public void setRunOnUIThread(boolean runOnUIThread) {
        mRunOnUIThread = runOnUIThread;
    }

    void perform() {
        try {
            final String body = send();
            deliver(() -> mListener.onResponse(body));
        } catch (final RequestError e) {
            deliver(() -> mErrorListener.onErrorResponse(e));
        }
    }

    private String send() throws RequestError {
        String boundary = "----" + UUID.randomUUID().toString().replace("-", "");
        List<Object> parts = new ArrayList<>();
        for (Map.Entry<String, String> e : mParams.getUrlParams().entrySet()) {
            parts.add(bytes("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                    + "\"\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n" + e.getValue() + "\r\n"));
        }
        for (Map.Entry<String, RequestParam.FileWrapper> e : mParams.getFileParams().entrySet()) {
            parts.add(bytes("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                    + "\"; filename=\"" + e.getValue().fileName
                    + "\"\r\nContent-Type: application/octet-stream\r\n\r\n"));
            parts.add(e.getValue().file);
            parts.add(bytes("\r\n"));
        }
        parts.add(bytes("--" + boundary + "--\r\n"));
        long total = 0;
        for (Object part : parts) {
            total += part instanceof File ? ((File) part).length() : ((byte[]) part).length;
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(mUrl).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setFixedLengthStreamingMode(total);
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            for (Map.Entry<String, String> h : mHeaders.entrySet()) {
                if (h.getValue() != null) conn.setRequestProperty(h.getKey(), h.getValue());
            }
            long sent = 0;
            try (OutputStream out = conn.getOutputStream()) {
                for (Object part : parts) {
                    if (part instanceof File) {
                        try (InputStream in = new FileInputStream((File) part)) {
                            sent += copy(in, out);
                        }
                    } else {
                        out.write((byte[]) part);
                        sent += ((byte[]) part).length;
                    }
                    reportProgress(sent, total);
                }
            }
            int status = conn.getResponseCode();
            InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
            String body = read(in);
            if (status >= 400) throw new RequestError(status, body, null);
            return body;
        } catch (IOException e) {
            throw new RequestError(-1, null, e);
        } finally {
            if (conn != null) conn.disconnect();
        }
    }

    private void reportProgress(long sent, long total) {
        if (mProgressListener != null) {
            final ProgressInfo info = new ProgressInfo(sent, total);
            deliver(() -> mProgressListener.onProgress(info));
        }
    }

    private void deliver(Runnable r) {
        if (mRunOnUIThread) {
            new Handler(Looper.getMainLooper()).post(r);
        } else {
            r.run();
        }
    }

    private static byte[] bytes(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    static long copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        long n = 0;
        for (int r; (r = in.read(buf)) > 0; n += r) {
            out.write(buf, 0, r);
        }
        return n;
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) return "";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream is = in) {
            copy(is, out);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
