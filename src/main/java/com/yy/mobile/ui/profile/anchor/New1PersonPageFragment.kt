/*
 * Shows one anchor's profile page and keeps it up to date with answers from the core services.
 * onCreate reads the anchor uid from the arguments and binds the bus events. onViewCreated wires
 * the views and calls requestInfo, which sends every query. Answers come back through the BusEvent
 * methods below, and each one is dropped unless it names mAnchorUid. An answer either fills a view
 * or stores a public field that EnterLiveClickListener and StickyTitleLayoutListener read later.
 * The subscribe button follows mSubscribed, which is set by the Rx state query and by subscribe
 * results; onDestroy disposes that query and unbinds the events.
 */
package com.yy.mobile.ui.profile.anchor

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.mobile.plugin.main.events.IChannelHeartBaseClient_onQueryUserInfoSucceed_EventArgs
import com.yy.mobile.plugin.main.events.IConnectivityClient_onConnectivityChange_EventArgs
import com.yy.mobile.plugin.main.events.IEntIdentityClient_onNNobleInfoNotify_EventArgs
import com.yy.mobile.plugin.main.events.IMobileLiveLinkClient_onGetChannelIdByUidRsp_EventArgs
import com.yy.mobile.plugin.main.events.IProfileClient_onQueryFansNum_EventArgs
import com.yy.mobile.plugin.main.events.IProfileClient_onRequestProfile_EventArgs
import com.yy.mobile.plugin.main.events.ISubscribeClient_onSubscribeResult_EventArgs
import com.yy.mobile.plugin.main.events.ISubscribeClient_onUnSubscribeResult_EventArgs
import com.yy.mobile.plugin.main.events.IUserClient_onRequestDetailUserInfo_EventArgs
import com.yy.mobile.plugin.pluginunionmain.R
import com.yy.mobile.ui.BaseActivity
import com.yy.mobile.ui.BaseFragmentKt
import com.yy.mobile.ui.utils.SingleToastUtil
import com.yy.mobile.ui.widget.SimpleTitleBar
import com.yy.mobile.union.UnionResource
import com.yy.mobile.util.NetworkUtils
import com.yymobile.core.CoreManager
import com.yymobile.core.profile.AnchorInfo
import com.yymobile.core.profile.IProfileCore
import com.yymobile.core.subscribe.ISubscribeCore

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class New1PersonPageFragment : BaseFragmentKt() {

    companion object {
        const val TAG = "New1PersonPageFragment"
        /**
         * Argument key for the anchor uid. When the arguments or the key are missing, mAnchorUid
         * stays 0.
         */
        const val BUNDLE_ANCHOR_UID = "extra_anchor_uid"
    }

    var resource: UnionResource? = null
    var mAnchorUid: Long = 0
    /**
     * Null until onRequestProfile delivers this anchor's profile. The enter-live click does
     * nothing while it is null.
     */
    var mAnchorInfo: AnchorInfo? = null
    /**
     * True when the channel-id answer for this anchor has a topSid above 0. The enter-live click
     * uses it to choose which ids to join.
     */
    var isLivingState = false
    /**
     * Signed channel taken from onQueryUserInfoSucceed. The enter-live click tries it last, and
     * only when it is positive.
     */
    var mSignChLong: Long = 0
    /**
     * Empty until the detail user info arrives. It feeds the unsubscribe prompt and the sticky
     * title.
     */
    var mNickName: String = ""
    /**
     * Decides whether a click on the subscribe button subscribes or asks to unsubscribe.
     */
    private var mSubscribed = false
    private var mLabelAdapter: LabelRecyclerViewAdapter? = null
    /**
     * Kept so that a repeated requestInfo or onDestroy can drop the pending state query.
     */
    private var mStateDisposable: Disposable? = null
    private var mSniperEventBinder: EventBinder<New1PersonPageFragment>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getLong returns 0 for a missing key, and null arguments also give 0.
        mAnchorUid = arguments?.getLong(BUNDLE_ANCHOR_UID) ?: 0L
        `New1PersonPageFragment$$SpdtInjector`.inject(this)
        // The binder is made once and reused if onCreate runs again. onDestroy unbinds it.
        if (mSniperEventBinder == null) {
            mSniperEventBinder = `New1PersonPageFragment$$EventBinder`()
        }
        mSniperEventBinder?.bindEvent(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_new_person_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val titleBar = view.findViewById<SimpleTitleBar>(R.id.mStickyTitleBar)
        titleBar.centerTitleTextView.visibility = View.GONE
        // The bar's height is known only after layout, so the sticky setup waits for the first
        // global layout.
        titleBar.viewTreeObserver.addOnGlobalLayoutListener(StickyTitleLayoutListener(this))
        mLabelAdapter = LabelRecyclerViewAdapter(context).apply {
            setAnchorUid(mAnchorUid)
            setFragmentManager(fragmentManager)
            setActivity(activity)
        }
        view.findViewById<RecyclerView>(R.id.person_page_labels).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = mLabelAdapter
        }
        // The uid comes from the arguments, so it is shown at once without waiting for any answer.
        view.findViewById<TextView>(R.id.person_page_uid).text = getString(R.string.profile_uid, mAnchorUid)
        view.findViewById<View>(R.id.person_page_enter_live).setOnClickListener(EnterLiveClickListener(this))
        val subscribe = view.findViewById<TextView>(R.id.person_page_subscribe)
        subscribe.setOnClickListener { onSubscribeClick() }
        // Without a resource, the layout's own colours and background stay.
        resource?.let {
            view.setBackgroundColor(ContextCompat.getColor(view.context, it.mainBgColor()))
            subscribe.setBackgroundResource(it.personPageSelector())
            subscribe.setTextColor(ContextCompat.getColor(view.context, it.personPageTextColor()))
        }
        requestInfo()
    }

    /**
     * Sends six queries whose answers arrive through the BusEvent methods, plus a subscribe-state
     * query observed on the main thread. The previous state query is disposed first, so its answer
     * cannot land after a rerun such as the one onConnectivityChange starts.
     */
    fun requestInfo() {
        val uid = mAnchorUid
        CoreManager.getUserCore().requestDetailUserInfo(uid)
        val profileCore = CoreManager.getCore(IProfileCore::class.java)
        profileCore.requestProfile(uid)
        profileCore.queryFansNum(uid)
        profileCore.queryChannelIdByUid(uid)
        profileCore.queryNobleInfo(uid)
        profileCore.querySignChannel(uid)
        mStateDisposable?.dispose()
        mStateDisposable = CoreManager.getCore(ISubscribeCore::class.java).querySubscribeState(uid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { setSubscribed(it) }, SubscribeStateErrorConsumer)
    }

    /**
     * Returns whether the network is available and shows a toast when it is not. Both click
     * handlers stop when it returns false.
     */
    fun checkNetToast(): Boolean {
        val available = NetworkUtils.isNetworkStrictlyAvailable(context)
        if (!available) {
            SingleToastUtil.showToast(R.string.str_network_not_capable)
        }
        return available
    }

    /**
     * A subscribe request is sent straight away, but the button changes only when
     * onSubscribeResult reports success.
     */
    private fun onSubscribeClick() {
        if (!checkNetToast()) {
            return
        }
        if (mSubscribed) {
            showUnSubscribeConfirmDialog()
        } else {
            CoreManager.getCore(ISubscribeCore::class.java).subscribe(mAnchorUid)
        }
    }

    private fun showUnSubscribeConfirmDialog() {
        // When the host is not a BaseActivity, no prompt is shown and the click has no effect.
        val baseActivity = activity as? BaseActivity ?: return
        baseActivity.dialogLinkManager.showOkCancelDialog(getString(R.string.profile_unsubscribe_confirm, mNickName),
                getString(R.string.profile_ok), getString(R.string.profile_cancel),
                UnSubscribeConfirmListener(this))
    }

    /**
     * The flag is stored before the view check, so it is kept even when the view is already gone.
     */
    private fun setSubscribed(subscribed: Boolean) {
        mSubscribed = subscribed
        val subscribe = view?.findViewById<TextView>(R.id.person_page_subscribe) ?: return
        subscribe.isSelected = subscribed
        subscribe.setText(if (subscribed) R.string.profile_subscribed else R.string.profile_subscribe)
    }

    /**
     * Does nothing when the view or the id is missing.
     */
    private fun setText(id: Int, text: CharSequence) {
        view?.findViewById<TextView>(id)?.text = text
    }

    @BusEvent(sync = true)
    fun onConnectivityChange(args: IConnectivityClient_onConnectivityChange_EventArgs) {
        // Only a change from unavailable to available reloads: false then true reloads, while true
        // then true does not. The view check skips reloads once the view is destroyed.
        if (!args.isPreviousAvailable && args.isCurrentAvailable && view != null) {
            requestInfo()
        }
    }

    @BusEvent(sync = true)
    fun onRequestDetailUserInfo(args: IUserClient_onRequestDetailUserInfo_EventArgs) {
        val info = args.info
        // The bus is shared, so answers for other uids, or answers without info, are ignored.
        if (args.userId != mAnchorUid || info == null) {
            return
        }
        mNickName = info.nickName ?: ""
        setText(R.id.person_page_nick, mNickName)
    }

    @BusEvent(sync = true)
    fun onNNobleInfoNotify(args: IEntIdentityClient_onNNobleInfoNotify_EventArgs) {
        // isAdded guards getString, which needs the fragment to be attached.
        if (args.uid == mAnchorUid && isAdded) {
            setText(R.id.person_page_noble, getString(R.string.profile_noble_level, args.nobleLevel))
        }
    }

    @BusEvent(sync = true)
    fun onQueryUserInfoSucceed(args: IChannelHeartBaseClient_onQueryUserInfoSucceed_EventArgs) {
        if (args.uid == mAnchorUid) {
            // Only stored here. It is read when the enter-live button is clicked.
            mSignChLong = args.signChannel
        }
    }

    @BusEvent(sync = true)
    fun onQueryFansNum(args: IProfileClient_onQueryFansNum_EventArgs) {
        if (args.uid == mAnchorUid && isAdded) {
            setText(R.id.person_page_fans, getString(R.string.profile_fans, args.fansNum))
        }
    }

    @BusEvent(sync = true)
    fun onRequestProfile(args: IProfileClient_onRequestProfile_EventArgs) {
        val info = args.info
        if (args.uid != mAnchorUid || info == null) {
            return
        }
        mAnchorInfo = info
        // The labels are copied into a new list before the adapter gets them.
        mLabelAdapter?.setData(ArrayList(info.labels))
    }

    @BusEvent(sync = true)
    fun onGetChannelIdByUidRsp(args: IMobileLiveLinkClient_onGetChannelIdByUidRsp_EventArgs) {
        if (args.uid == mAnchorUid) {
            // A topSid of 0 marks the anchor as not live, which lets the enter-live click fall
            // back to the room or the signed channel.
            isLivingState = args.topSid > 0
        }
    }

    @BusEvent(sync = true)
    fun onSubscribeResult(args: ISubscribeClient_onSubscribeResult_EventArgs) {
        // Failed results leave the button as it is.
        if (args.anchorUid == mAnchorUid && args.isSuccess) {
            setSubscribed(true)
        }
    }

    @BusEvent(sync = true)
    fun onUnSubscribeResult(args: ISubscribeClient_onUnSubscribeResult_EventArgs) {
        if (args.anchorUid == mAnchorUid && args.isSuccess) {
            setSubscribed(false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the state query and the bus callbacks so that neither reaches the destroyed
        // fragment.
        mStateDisposable?.dispose()
        mSniperEventBinder?.unBindEvent()
    }
}
