/*
 * Runs when the popup's load-JS wait is subscribed to. It hands that subscription's Disposable to
 * the component, then builds a web view fragment for the URL. If a fragment comes back, it adds it
 * to the popup's command container.
 */
package com.yy.mobile.ui.home.command

import com.yy.mobile.plugin.pluginunionmain.R
import com.yy.mobile.ylink.bridge.CoreApiManager
import com.yy.mobile.ylink.bridge.coreapi.WebViewFragmentApi
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

internal class ShowWebFragmentConsumer(val url : String?, val component: YYCommandPopupComponent) : Consumer<Disposable> {

    @Throws(Exception::class)
    override fun accept(disposable: Disposable) {
        // This is stored first so the component's error handler and onDestroyView can dispose this
        // subscription.
        component.mShowDisposable = disposable
        val webViewApi = CoreApiManager.getInstance().getApi(WebViewFragmentApi::class.java)

        val fragment = webViewApi.createWebViewFragment(url, true,null, false)
        fragment?.let {
            component.childFragmentManager
                    .beginTransaction()
                    .add(R.id.YYCommandContainer, fragment)
                    .commitAllowingStateLoss()
        }
    }
}
