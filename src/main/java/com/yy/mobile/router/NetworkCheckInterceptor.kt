/*
 * Route interceptor that blocks navigation with a no-network toast when the postcard's extra flags
 * include bit 8 and no network is available. In every other case it passes the postcard on
 * unchanged.
 */
package com.yy.mobile.router

import android.content.Context

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.plugin.pluginunionmain.R
import com.yy.mobile.ui.utils.SingleToastUtil
import com.yy.mobile.util.NetworkUtils

/**
 * rc flags 为0x00000008时拦截器生效，当网络没可用网络的时候返回无网络toast，
 * 否则请使用原参数
 */
@Interceptor(priority = 6, name = "检查网络")
class NetworkCheckInterceptor : IInterceptor {


    override fun process(postcard: Postcard, callback: InterceptorCallback) {
        if(hasNetworkCheckFlag(postcard.extra)){
            BasicConfig.getInstance().apply {
                if (!NetworkUtils.isNetworkAvailable(appContext)) {
                    SingleToastUtil.showToast(R.string.str_network_not_capable)
                    // Interrupting stops the route chain, and the return keeps onContinue from
                    // also being called, so the callback is signalled only once.
                    callback.onInterrupt(null)
                    return
                }
            }
        }
        callback.onContinue(postcard)
    }

    private fun hasNetworkCheckFlag(extras: Int): Boolean {
        // Infix `and` binds tighter than `==`, so this tests only bit 8: extras of 12 (8 + 4)
        // pass, while 4 fails.
        return extras and 8 == 8
    }

    override fun init(context: Context) {
    }
}
