/*
 * Collects the app's logs into a compressed pack and uploads it with the user's feedback. execute
 * stores the FeedbackData and, on an io thread, registers a compress listener with LogManager,
 * flushes MLog and starts collection. When LogManager reports a pack path, uploadFeedBack sends a
 * multipart request: a JSON "nyy" field built by FeedbackNyyValue, plus the zip if it is small
 * enough. Both outcomes notify the status listener, show a toast and delete the pack.
 * uploadFeedBack reads the shared feedbackData field rather than a parameter, so it uses whatever
 * the latest execute stored.
 */
package com.yy.mobile.ui.feedback

import android.content.Context
import android.os.Build

import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.http.DefaultRequestParam
import com.yy.mobile.http.MultipartPostRequest
import com.yy.mobile.http.ProgressListener
import com.yy.mobile.http.RequestError
import com.yy.mobile.http.RequestManager
import com.yy.mobile.http.RequestParam
import com.yy.mobile.http.ResponseErrorListener
import com.yy.mobile.http.ResponseListener
import com.yy.mobile.ui.utils.SingleToastUtil
import com.yy.mobile.util.AppMetaDataUtil
import com.yy.mobile.util.BasicFileUtils
import com.yy.mobile.util.CommonUtils
import com.yy.mobile.util.DontProguardClass
import com.yy.mobile.util.FP
import com.yy.mobile.util.NetworkUtils
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.VersionUtil
import com.yy.mobile.util.json.JsonParser
import com.yy.mobile.util.log.LogCompressListener
import com.yy.mobile.util.log.LogManager
import com.yy.mobile.util.log.MLog
import com.yymobile.core.CoreManager
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.statistic.IHiidoStatisticCore
import com.yyproto.base.YYSdkService

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File

object LogUploadTaskCompat {
    const val TAG = "feedback_LogUploadTask"

    /**
     * The zip is attached only when its length is strictly below 20 * 1024 * 1024 = 20,971,520
     * bytes; a larger pack still triggers the upload, just without the file part.
     */
    private const val UPLOAD_FILE_SIZE = 20 * 1024 * 1024 // 20 MB

    private const val FEEDBACK_POST_NEW_URL = "https://feedback-receiver.example/userFeedback"

    private const val COLLECT_LOG_SIZE = 8

    /**
     * Set by execute and read later by uploadFeedBack and its callbacks, so a second execute
     * before an upload finishes changes which message, app id, contact, URL and listener that
     * upload uses.
     */
    private var feedbackData: FeedbackData? = null

    private val appContext: Context
        get() = BasicConfig.getInstance().appContext

    /**
     * Holds the current run's subscription so the next execute can dispose it first.
     */
    private var disposable: Disposable? = null

    fun execute(feedbackData: FeedbackData) {

        this.feedbackData = feedbackData

        RxUtils.dispose(disposable)

        // The emitted value is ignored; the single item only exists to move the collection work
        // onto the io scheduler.
        disposable = Observable.just(1)
            .observeOn(Schedulers.io())
            .subscribe({

                // Registered before collectLogBySize is called, so the finish or error callback of
                // this collection has a listener to reach.
                LogManager.getInstance().setCompressListener(object : LogCompressListener {

                    override fun onCompressError(errNo: Int) {
                        MLog.error(TAG, "onCompressError errNo：$errNo")
                        SingleToastUtil.showToast("反馈失败（1），请联系客服")
                        feedbackData.statusListener?.onFailure(FeedbackData.FeedbackStatusListener.FailReason.CollectLogFail)
                    }

                    override fun onCompressFinished(packPath: String?) {
                        MLog.info(TAG, "onCompressFinished packPath：$packPath")
                        // A finished compression with no path is treated as a collection failure
                        // and reported as toast code (2).
                        if (packPath != null) {
                            uploadFeedBack(packPath)
                        } else {
                            SingleToastUtil.showToast("反馈失败（2），请联系客服")
                            feedbackData.statusListener?.onFailure(FeedbackData.FeedbackStatusListener.FailReason.CollectLogFail)
                        }
                    }

                })

                // Flushes buffered log lines to disk so the collected files include the most
                // recent entries.
                MLog.flush()

                LogManager.getInstance()
                    .collectLogBySize(
                        System.currentTimeMillis(),
                        COLLECT_LOG_SIZE,
                        LoginUtil.getUid(),
                        feedbackData.imagePathlist ?: listOf<String>()
                    )

            }, {
                // Reached when registering the listener, flushing or starting collection throws;
                // reported as a collection failure with toast code (3).
                MLog.error(TAG, "execute exception: ", it)
                SingleToastUtil.showToast("反馈失败（3），请联系客服")
                feedbackData.statusListener?.onFailure(FeedbackData.FeedbackStatusListener.FailReason.CollectLogFail)
            })

    }

    private fun uploadFeedBack(compressFilePath: String) {
        MLog.info(TAG, "uploadFeedBack compressFilePath=$compressFilePath")

        val param = DefaultRequestParam()
        // Missing message and contact default to empty strings, and a missing app id to
        // "unionyy-android".
        val feedback = feedbackData?.feedbackMsg ?: ""
        val uniqueKey = feedbackData?.appId ?: "unionyy-android"
        val contactInfo = feedbackData?.contactInfo ?: ""
        // The whole form metadata travels as one JSON string under the key "nyy".
        param.put("nyy", FeedbackNyyValue(feedback, uniqueKey, contactInfo).toString())
        if (BasicFileUtils.isFileExisted(compressFilePath)) {
            val f = File(compressFilePath)
            MLog.info(TAG, "uploadFeedBack file size=${f.length()}")

            // For example a 25 MB pack fails this check, so the request carries only the "nyy"
            // field.
            if (f.length() < UPLOAD_FILE_SIZE) { // 20 MB
                param.put("file", RequestParam.FileWrapper(f, "logsZip.zip"))
            }
        }

        // Logs the default URL constant even when feedbackData supplies its own uploadUrl.
        MLog.info(
            TAG,
            "uploadFeedBack=$FEEDBACK_POST_NEW_URL, param=$param"
        )

        // A caller-supplied uploadUrl takes precedence over the default endpoint.
        val uploadFeedBackReq = MultipartPostRequest(
            feedbackData?.uploadUrl ?: FEEDBACK_POST_NEW_URL,
            param,
            object : ResponseListener<String> {
                override fun onResponse(response: String) {
                    MLog.info(TAG, "uploadFeedBack response=$response")

                    try {
                        // The listener is told of success before the toast and cleanup; any
                        // exception from these steps is caught and only logged.
                        feedbackData?.statusListener?.onComplete()
                        SingleToastUtil.showToast("感谢您的反馈，我们会认真考虑您的意见")
                        // The pack is deleted after both success and failure, so uploads never
                        // leave it on disk.
                        if (BasicFileUtils.isFileExisted(compressFilePath)) {
                            BasicFileUtils.removeDir(compressFilePath)
                        }
                    } catch (e: Exception) {
                        MLog.error(TAG, "uploadFeedBack remove oversize log error", e)
                    }
                }
            },
            object : ResponseErrorListener {
                override fun onErrorResponse(error: RequestError) {
                    MLog.info(
                        TAG,
                        "uploadFeedBack error:" + error + ", responseData=" + error.responseData
                    )

                    try {
                        feedbackData?.apply {
                            statusListener?.onFailure(FeedbackData.FeedbackStatusListener.FailReason.UploadFail)
                        }
                        SingleToastUtil.showToast("反馈失败（4），请联系客服")
                        if (BasicFileUtils.isFileExisted(compressFilePath)) {
                            BasicFileUtils.removeDir(compressFilePath)
                        }
                    } catch (e: Exception) {
                        MLog.error(TAG, "uploadFeedBack remove oversize log error", e)
                    }
                }
            },
            ProgressListener { }
        )
        // Adds the device id from the statistics core as an "hdid" header.
        uploadFeedBackReq.headers.put(
            "hdid",
            ICoreManagerBase.getCore(IHiidoStatisticCore::class.java).hdid
        )
        // Asks for the response callbacks to run on the UI thread, where the toasts and listener
        // calls happen.
        uploadFeedBackReq.setRunOnUIThread(true)
        RequestManager.instance().submitRequest(uploadFeedBackReq)
    }

    /**
     * Builds the "nyy" JSON string: appId, an always-empty sign and a nested data object
     * describing the device, user and feedback.
     */
    @DontProguardClass
    class FeedbackNyyValue(feedback: String, appId: String, contactInfo: String) {

        internal var appId = "unionyy-android"
        internal var sign = ""
        internal var data: String = ""

        init {
            // An empty appId argument keeps the default "unionyy-android".
            if (!FP.empty(appId)) {
                this.appId = appId
            }

            // Stored as already-serialised JSON so toString can embed it without quotes.
            data = JsonParser.toJson(Data(feedback, contactInfo))
        }

        /**
         * Builds the JSON by hand with no escaping of appId or sign; e.g. appId "a", sign "" and
         * data {"x":1} give {"appId":"a","sign":"","data":{"x":1}}.
         */
        override fun toString(): String {
            val sB = StringBuilder()
            sB.append("{")
            sB.append("\"appId\":\"")
            sB.append(appId)
            sB.append("\"")
            sB.append(",")

            sB.append("\"sign\":\"")
            sB.append(sign)
            sB.append("\"")
            sB.append(",")

            sB.append("\"data\":")
            sB.append(data)
            sB.append("}")
            // Dumps the full string only when debug logging is enabled.
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(LogUploadTaskCompat.TAG, "FeedbackNyyValue:$sB")
            }
            return sB.toString()
        }

        /**
         * Snapshot taken when constructed, which happens inside uploadFeedBack, so version, uid,
         * device, network and channel values reflect upload time.
         */
        @DontProguardClass
        inner class Data(feedback: String?, contactInfo: String?) {
            internal var reportType = "UFB"
            internal var productVer =
                VersionUtil.getLocalVer(appContext).feedbackVersionName(appContext)
            internal var uid = LoginUtil.getUid().toString()
            internal var vendor = Build.MANUFACTURER
            internal var phoneType = Build.MODEL
            internal var osVer = Build.VERSION.RELEASE
            internal var guid = CommonUtils.getImei(appContext)
            internal var networkState = YYSdkService.getNetType(appContext)
            internal var marketChannel = AppMetaDataUtil.getChannelID(appContext)
            internal var serviceProvider = NetworkUtils.getOperator(appContext)
            /**
             * Stays "0" unless a cached login user is available.
             */
            internal var yyId = "0"
            internal var feedback = ""
            internal var contactInfo = ""

            init {
                // Null feedback or contact info leaves the field as an empty string.
                if (feedback != null) {
                    this.feedback = feedback
                }

                if (contactInfo != null) {
                    this.contactInfo = contactInfo
                }

                val currentUser = CoreManager.getUserCore().getCacheLoginUserInfo()
                if (currentUser != null) {
                    yyId = currentUser.yyId.toString()
                }
            }
        }
    }

}
