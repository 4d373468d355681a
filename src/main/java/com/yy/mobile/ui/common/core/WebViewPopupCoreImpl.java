/*
 * Declares no members, so it compiles only if IWebViewPopupCore leaves nothing abstract.
 */
package com.yy.mobile.ui.common.core;

import com.yymobile.core.webview.popup.IWebViewPopupCore;

public class WebViewPopupCoreImpl implements IWebViewPopupCore {
}
