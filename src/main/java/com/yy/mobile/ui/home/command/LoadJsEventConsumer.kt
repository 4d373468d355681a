/*
 * Hands the popup's JSON to the page by calling the page's onYYCommandData function once the web
 * view reports a loaded page. It does nothing when the event carries no web view or when the popup
 * fragment is no longer added.
 */
package com.yy.mobile.ui.home.command

import com.yy.mobile.event.ui.YYCommandLoadJsEvent
import com.yy.mobile.util.log.MLog
import io.reactivex.functions.Consumer
import org.json.JSONObject

internal class LoadJsEventConsumer(val h5Url: String?, val jsonData: String?, val component: YYCommandPopupComponent) : Consumer<YYCommandLoadJsEvent> {

    @Throws(Exception::class)
    override fun accept(event: YYCommandLoadJsEvent) {
        val webView = event.webView
        if (webView == null || !component.isAdded) {
            MLog.info(YYCommandPopupComponent.TAG, "load js skipped, url:$h5Url")
            return
        }
        MLog.info(YYCommandPopupComponent.TAG, "load js for ${event.url}, popup url:$h5Url")
        // JSONObject.quote turns the data into a JavaScript string literal, so {"gift":7} arrives
        // as the string "{\"gift\":7}" rather than an object, and null arrives as an empty string;
        // the window check skips the call when the page lacks the function.
        webView.evaluateJavascript("window.$JS_FUNCTION && window.$JS_FUNCTION(${JSONObject.quote(jsonData ?: "")})", null)
    }

    companion object {
        const val JS_FUNCTION = "onYYCommandData"
    }
}
