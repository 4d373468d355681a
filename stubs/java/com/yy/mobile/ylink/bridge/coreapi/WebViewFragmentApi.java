// Stand-in for the host app's bridge API that builds its web page fragment.
package com.yy.mobile.ylink.bridge.coreapi;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public abstract class WebViewFragmentApi {
    public abstract Fragment createWebViewFragment(String url, boolean transparent, Bundle extras, boolean showTitleBar);
}
