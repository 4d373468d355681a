// Stand-in for the host app's event a command web page posts once loaded.
package com.yy.mobile.event.ui;

import android.webkit.WebView;

public class YYCommandLoadJsEvent {
    private final String url;
    private final WebView webView;

    public YYCommandLoadJsEvent(String url, WebView webView) {
        this.url = url;
        this.webView = webView;
    }

    public String getUrl() {
        return url;
    }

    public WebView getWebView() {
        return webView;
    }
}
