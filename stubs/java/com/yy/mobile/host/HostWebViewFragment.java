// Stand-in for the host app's web page fragment: a WebView that loads its url and reports when loaded.
package com.yy.mobile.host;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.mobile.RxBus;
import com.yy.mobile.event.ui.YYCommandLoadJsEvent;

public class HostWebViewFragment extends Fragment {
    static final String ARG_URL = "host_web_url";
    static final String ARG_TRANSPARENT = "host_web_transparent";
    static final String ARG_TITLE_BAR = "host_web_title_bar";

    private WebView mWebView;

    static HostWebViewFragment newInstance(String url, boolean transparent, Bundle extras, boolean showTitleBar) {
        Bundle args = new Bundle();
        if (extras != null) {
            args.putAll(extras);
        }
        args.putString(ARG_URL, url);
        args.putBoolean(ARG_TRANSPARENT, transparent);
        args.putBoolean(ARG_TITLE_BAR, showTitleBar);
        HostWebViewFragment fragment = new HostWebViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        final TextView title = new TextView(inflater.getContext());
        if (args.getBoolean(ARG_TITLE_BAR)) {
            root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mWebView = new WebView(inflater.getContext());
        if (args.getBoolean(ARG_TRANSPARENT)) {
            mWebView.setBackgroundColor(Color.TRANSPARENT);
        }
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String text) {
                title.setText(text);
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                RxBus.getDefault().post(new YYCommandLoadJsEvent(url, view));
            }
        });
        root.addView(mWebView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        String url = args.getString(ARG_URL);
        if (url != null) {
            mWebView.loadUrl(url);
        }
        return root;
    }

    public WebView getWebView() {
        return mWebView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mWebView.destroy();
        mWebView = null;
    }
}
