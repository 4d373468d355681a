/*
 * Shows a full-screen dialog fragment that hosts a web page for a command and waits for a load-JS
 * event. show() finds the current FragmentActivity through the dialog link manager, then reuses or
 * creates the component under its tag and shows it. In onViewCreated, subscribing to
 * YYCommandLoadJsEvent adds the web fragment; the first event goes to the load consumer, and a 5
 * second timeout or any other error goes to the error consumer. A YYCommandCloseEvent subscription
 * and the close button share one dismiss action. onDestroyView disposes both subscriptions.
 */
package com.yy.mobile.ui.home.command

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v4.app.FragmentManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import com.yy.mobile.RxBus
import com.yy.mobile.event.ui.YYCommandCloseEvent
import com.yy.mobile.event.ui.YYCommandLoadJsEvent
import com.yy.mobile.plugin.pluginunionmain.R
import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent
import com.yy.mobile.ui.basicchanneltemplate.component.PopupComponent
import com.yy.mobile.ui.dialog.IDialogLinkManagerCore
import com.yy.mobile.util.log.MLog
import com.yymobile.core.ICoreManagerBase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class YYCommandPopupComponent : BasePopupComponent() {
    companion object {
        val TAG = "YYCommandPopupComponent"

        /**
         * Returns true only when every lookup succeeds and showInternal returns a fragment. Each
         * failed check is logged and yields false.
         */
        fun show(bundle: Bundle): Boolean {
            val dialogCore = ICoreManagerBase.getCore(IDialogLinkManagerCore::class.java)
            if (dialogCore == null) {
                MLog.error(TAG, "IDialogLinkManagerCore:NULL")
                return false
            }

            val dialogLinkManager = dialogCore.dialogLinkManager
            if (dialogLinkManager == null) {
                MLog.error(TAG, "DialogLinkManager:NULL")
                return false
            }

            if (!dialogLinkManager.checkActivityValid()) {
                MLog.error(TAG, "DialogLinkManager checkActivityValid:false")
                return false
            }

            val act = dialogLinkManager.mContext.get()
            // The context may be gone or may not be a FragmentActivity, and its support fragment
            // manager is needed below.
            if (act == null || act !is FragmentActivity) {
                MLog.error(TAG, "getCurrentFragmentActivity context:NULL")
                return false
            }

            return showInternal(act, act.supportFragmentManager, bundle, YYCommandPopupComponent::class.java, TAG) != null
        }


        /**
         * Looks up an existing fragment under tag before instantiating cls by its canonical name,
         * with the bundle as arguments when one is given.
         */
        private fun showInternal(act: Activity?, manager: FragmentManager?, bundle: Bundle?, cls: Class<out PopupComponent>?, tag: String): Fragment? {
            if (act == null || act.isFinishing) {
                MLog.error(TAG, "[showInternal] act == null || act.isFinishing")
                return null
            }

            // Activity.isDestroyed exists only from API 17, hence the version guard.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && act.isDestroyed) {
                MLog.error(TAG, "[showInternal] Build.VERSION.SDK_INT >= 17 && act.isDestroyed")
                return null
            }

            if (manager == null || cls == null) {
                MLog.error(TAG, "[showInternal] manager == null || cls == null")
                return null
            }

            var component = manager.findFragmentByTag(tag)
            if (component == null) {
                if (bundle != null) {
                    component = Fragment.instantiate(act, cls.canonicalName, bundle)
                } else {
                    component = Fragment.instantiate(act, cls.canonicalName)
                }
            }
            // Bundle keys are also merged into the arguments of a reused fragment, overwriting
            // equal keys. If that fragment has no arguments, nothing is merged.
            if (bundle != null) {
                val arguments = component?.arguments
                arguments?.putAll(bundle)
            }
            (component as PopupComponent).show(manager, tag)
            return component
        }
    }


    /**
     * Set by ShowWebFragmentConsumer when the load-JS subscription starts. It is disposed in the
     * error handler and in onDestroyView.
     */
    internal lateinit var mShowDisposable : Disposable

    /**
     * Set by the close-event subscription's doOnSubscribe. It is disposed by the dismiss action
     * and in onDestroyView.
     */
    private lateinit var mHideDisposable : Disposable
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate because the dialog is built later with this style.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Light_NoTitleBar_Fullscreen)
    }

    @SuppressLint("PrivateResource")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        MLog.info(TAG, "onCreateDialog")
        val dialog = super.onCreateDialog(savedInstanceState)
        // Outside touches are ignored, so the close event or the close button does the closing.
        dialog.setCanceledOnTouchOutside(false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.let { window ->
            window.setDimAmount(.4f)
            window.setBackgroundDrawableResource(R.color.transparent)
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            window.setGravity(Gravity.CENTER)
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.dialog_fragment_yy_command, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Stays false only when arguments is null, and that case is logged below.
        var isEventSubscribed = false
        arguments?.let {
            val h5Url = it.getString(YYCommandInfo.H5_URL)
            val jsonData = it.getString(YYCommandInfo.JSON)
            // Takes only the first YYCommandLoadJsEvent. If none arrives within 5000 ms, timeout
            // raises an error that reaches the error consumer on the main thread.
            isEventSubscribed = RxBus.getDefault()
                    .register(YYCommandLoadJsEvent::class.java)
                    .firstOrError()
                    .timeout(5000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(ShowWebFragmentConsumer(h5Url, this))
                    .subscribe(LoadJsEventConsumer(h5Url, jsonData, this),
                            Consumer {
                                // Drops the load-JS subscription after a timeout or any other
                                // error.
                                mShowDisposable.dispose()
                                MLog.info(TAG, "error:${it.message}")
                            })!= null
        }
        if(!isEventSubscribed) {
            MLog.info(TAG, "arguments:$arguments")
        }

        // Shared by the close event, its error path and the close button. It disposes the
        // close-event subscription before dismissing the dialog.
        val dismissAction =  {
            mHideDisposable.dispose()
            dismiss()
        }
        RxBus.getDefault()
                .register(YYCommandCloseEvent::class.java)
                .doOnSubscribe(object : Consumer<Disposable> {
                    @Throws(Exception::class)
                    override fun accept(disposable: Disposable) {
                        // Captured so dismissAction and onDestroyView can dispose this
                        // subscription.
                        mHideDisposable = disposable
                    }
                })
                .subscribe(CommandCloseConsumer(dismissAction), CommandCloseErrorConsumer(dismissAction))

        // The close button in the inflated layout runs the same dismiss action.
        this.view!!.findViewById<ImageView>(R.id.YYCommandClose)
                .setOnClickListener(CommandCloseClickListener(dismissAction))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops both subscriptions when the view goes, so no later event acts on the destroyed
        // view.
        mShowDisposable.dispose()
        mHideDisposable.dispose()
    }
}
