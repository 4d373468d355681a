/*
 * Builds a FeedbackData from the user's text, contact and image paths, adding the logged-in uid,
 * an IMEI-based guid and the app's market channel, then passes it to LogUploadTaskCompat for
 * sending.
 */
package com.yy.mobile.ui.feedback

import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.mvp.MvpPresenter
import com.yy.mobile.util.AppMetaDataUtil
import com.yy.mobile.util.TelephonyUtils

class FeedBackPresenter : MvpPresenter<FeedBackActivity>() {
    companion object {
        const val TAG = "FeedBackPresenter"
    }

    fun submitFeedback(content: String, contact: String, uploadImageList: MutableList<String>) {
        // Blank contact, guid or channel values leave the builder's blank defaults in place.
        val param = FeedbackData.Builder("unionyy-android",
                LoginUtil.getUid(),
                content).setGuid(TelephonyUtils.getImei(BasicConfig.getInstance().appContext))
                .setContactInfo(contact)
                .setMarketChannel(AppMetaDataUtil.getChannelID(BasicConfig.getInstance().appContext))
                .setImagePathlist(uploadImageList)
                .create()

        LogUploadTaskCompat.execute(param)

    }
}
