/*
 * Holds one feedback request as plain mutable fields, filled in by the nested Builder. The Builder
 * starts every string field at a blank default (yyId at "0"), and its string setters replace a
 * default only with a non-empty value, so create() yields a record whose non-null strings are set.
 * create() also turns the numeric uid into text. FeedbackStatusListener declares the callbacks for
 * progress, failure cause and completion.
 */
package com.yy.mobile.ui.feedback

import android.text.TextUtils

class FeedbackData {
    var feedbackMsg: String = ""
    var appId: String = ""
    var contactInfo: String = ""
    var marketChannel: String = ""
    var guid: String = ""
    var yyId: String = ""
    /**
     * Unlike the strings above, contentType, imagePathlist and uploadUrl stay null unless set.
     */
    var contentType: String? = null
    var uid: String = ""
    var imagePathlist: MutableList<String>? = null
    var uploadUrl: String? = null
    var statusListener: FeedbackStatusListener? = null


    class Builder(appId: String, uid: Long, feedbackMsg: String) {
        internal var appId: String = ""
        internal var uid: Long = 0
        internal var feedbackMsg: String = ""
        internal var contactInfo: String = ""
        internal var marketChannel: String = ""
        internal var guid: String = ""
        internal var yyId: String = ""
        internal var contentType: String? = null
        internal var uploadUrl: String? = null
        internal var imagePathlist: MutableList<String>? = null
        internal var feedbackStatusListener: FeedbackStatusListener? = null

        /**
         * The constructor parameters shadow these properties, so the this. prefix is what targets
         * the field. For example, Builder("", 5, "hi") keeps appId blank, sets uid to 5 and sets
         * feedbackMsg to "hi".
         */
        init {
            this.yyId = "0"
            this.guid = ""
            this.marketChannel = ""
            this.contactInfo = ""
            this.feedbackMsg = ""
            this.appId = ""

            // Empty values keep the defaults
            if (!TextUtils.isEmpty(appId)) {
                this.appId = appId
            }

            this.uid = uid

            if (!TextUtils.isEmpty(feedbackMsg)) {
                this.feedbackMsg = feedbackMsg
            }
        }

        fun setMarketChannel(marketChannel: String?): Builder {
            if (!TextUtils.isEmpty(marketChannel)) {
                // isEmpty returned false, so the value is non-null here and !! cannot throw.
                this.marketChannel = marketChannel!!
            }
            return this
        }

        fun setContactInfo(contactInfo: String?): Builder {
            if (!TextUtils.isEmpty(contactInfo)) {
                this.contactInfo = contactInfo!!
            }
            return this
        }

        /**
         * Stores the caller's list itself, with no emptiness check.
         */
        fun setImagePathlist(imagePathlist: MutableList<String>): Builder {
            this.imagePathlist = imagePathlist
            return this
        }

        fun setGuid(guid: String?): Builder {
            if (!TextUtils.isEmpty(guid)) {
                this.guid = guid!!
            }
            return this
        }

        fun setYYId(yyId: String?): Builder {
            if (!TextUtils.isEmpty(yyId)) {
                this.yyId = yyId!!
            }
            return this
        }

        fun setContentType(contentType: String?): Builder {
            if (!TextUtils.isEmpty(contentType)) {
                this.contentType = contentType
            }
            return this
        }

        fun setUploadUrl(uploadUrl: String?): Builder {
            if (!TextUtils.isEmpty(uploadUrl)) {
                this.uploadUrl = uploadUrl
            }
            return this
        }

        /**
         * Null is accepted and clears any earlier listener.
         */
        fun setFeedbackStatusListener(feedbackStatusListener: FeedbackStatusListener?): Builder {
            this.feedbackStatusListener = feedbackStatusListener
            return this
        }

        fun create(): FeedbackData {
            val param = FeedbackData()

            param.imagePathlist = imagePathlist
            param.appId = appId
            // For example, uid 12345L becomes "12345"; a zero uid is passed through as "0".
            param.uid = uid.toString()
            param.contactInfo = contactInfo
            param.feedbackMsg = feedbackMsg
            param.guid = guid
            param.marketChannel = marketChannel
            param.yyId = yyId
            param.contentType = contentType
            param.uploadUrl = uploadUrl
            param.statusListener = feedbackStatusListener

            return param
        }
    }

    /**
     * Callbacks for an upload's progress, the reason it failed (log collection or upload) and its
     * completion.
     */
    interface FeedbackStatusListener {
        enum class FailReason {
            CollectLogFail,
            UploadFail
        }

        fun onProgressChange(progress: Int)

        fun onFailure(failReason: FailReason)

        fun onComplete()
    }
}
