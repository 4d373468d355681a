package com.yymobile.core.webview.popup;

/** Core for the web view popup; served by the plug-in's DartsFactory. */
public interface IWebViewPopupCore {
}
