/*
 * Declares an empty interface with no methods, constants or type parameters.
 */
package com.yymobile.core.webview.popup;

public interface IWebViewPopupCore {
}
