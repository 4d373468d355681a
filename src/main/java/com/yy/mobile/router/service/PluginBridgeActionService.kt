/*
 * Routed business service that reads a plugin id and an optional action URI from the incoming
 * URI's query, activates that plugin (with download allowed) and then routes to the action. run
 * logs every query parameter before reading the two values. It calls processPluginAction only when
 * a plugin id is present. The activation result is observed on the main thread, so navigation
 * happens there. Activation errors are logged and nothing is navigated. init must have run before
 * jsonParser is read.
 */
package com.yy.mobile.router.service

import android.content.Context
import android.net.Uri
import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.service.BusinessService
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.launcher.ARouter
import com.yy.mobile.plugin.manager.CustomPluginManager
import com.yy.mobile.util.log.MLog

import io.reactivex.android.schedulers.AndroidSchedulers

@Route(path = "/PluginBridge/Entry")
class PluginBridgeActionService : BusinessService {

    companion object {

        const val TAG = "PluginBridgeActionService"
        /**
         * Query parameter names read by run, together with PLUGIN_ACTION below.
         */
        const val PLUGIN_ID = "pluginId"
        const val PLUGIN_ACTION = "pluginAction"

    }

    private lateinit var jsonParser: SerializationService

    override fun run(uri: Uri?, context: Context?, result: Bundle?) {
        MLog.debug(TAG, "uri=%s", uri)
        uri?.queryParameterNames?.let {
            it.forEach { name ->
                MLog.debug(TAG, "name=%s,value=%s", name, uri.getQueryParameter(name))
            }
        }
        val pluginId = uri?.getQueryParameter(PLUGIN_ID)
        val pluginAction = uri?.getQueryParameter(PLUGIN_ACTION)
        // Without a plugin id nothing happens, even if pluginAction is present.
        pluginId?.let {
            processPluginAction(it, pluginAction, context)
        }
    }

    private fun processPluginAction(pluginId: String, pluginAction: String?, context: Context?) {
        CustomPluginManager.activePluginWithDownload(pluginId, pluginId, false)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // once the plugin is active, route to the requested action
                    if (pluginAction != null) {
                        // The action string is parsed as a URI and routed with the caller's
                        // context, which may be null.
                        ARouter.getInstance().build(Uri.parse(pluginAction)).navigation(context)
                    }
                }, {
                    MLog.error(TAG, "processPluginAction error: %s", it)
                })

    }

    override fun init(context: Context?) {
        // Assigns the lateinit field; reading jsonParser before this runs throws.
        jsonParser = ARouter.getInstance().navigation(SerializationService::class.java)
    }
}
