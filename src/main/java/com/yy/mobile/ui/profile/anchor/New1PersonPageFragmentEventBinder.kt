/*
 * Forwards bus events to the matching handlers on a New1PersonPageFragment. bindEvent stores the
 * fragment as target and subscribes one shared consumer to nine event types, keeping each
 * subscription handle in mSniperDisposableList. That consumer ends in projectEventConsume, which
 * checks the invoke flag and calls the handler whose argument type the event matches. bindEvent
 * must run before any event can reach the fragment.
 */
package com.yy.mobile.ui.profile.anchor

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.RxBus
import com.yy.mobile.plugin.main.events.IChannelHeartBaseClient_onQueryUserInfoSucceed_EventArgs
import com.yy.mobile.plugin.main.events.IConnectivityClient_onConnectivityChange_EventArgs
import com.yy.mobile.plugin.main.events.IEntIdentityClient_onNNobleInfoNotify_EventArgs
import com.yy.mobile.plugin.main.events.IMobileLiveLinkClient_onGetChannelIdByUidRsp_EventArgs
import com.yy.mobile.plugin.main.events.IProfileClient_onQueryFansNum_EventArgs
import com.yy.mobile.plugin.main.events.IProfileClient_onRequestProfile_EventArgs
import com.yy.mobile.plugin.main.events.ISubscribeClient_onSubscribeResult_EventArgs
import com.yy.mobile.plugin.main.events.ISubscribeClient_onUnSubscribeResult_EventArgs
import com.yy.mobile.plugin.main.events.IUserClient_onRequestDetailUserInfo_EventArgs

class `New1PersonPageFragment$$EventBinder` : EventProxy<New1PersonPageFragment>() {

	override fun projectEventConsume(event: Any?) {
		// Only bindEvent sets the invoke flag here, so events reaching this method are dropped
		// unless binding has happened. Once the flag is set, the checks are independent ifs rather
		// than else-ifs, so each event is tested against every type.
		if(invoke.get()){
			if (event is IConnectivityClient_onConnectivityChange_EventArgs) {
				(target as New1PersonPageFragment).onConnectivityChange(event)
			}
			if (event is IUserClient_onRequestDetailUserInfo_EventArgs) {
				(target as New1PersonPageFragment).onRequestDetailUserInfo(event)
			}
			if (event is IEntIdentityClient_onNNobleInfoNotify_EventArgs) {
				(target as New1PersonPageFragment).onNNobleInfoNotify(event)
			}
			if (event is IChannelHeartBaseClient_onQueryUserInfoSucceed_EventArgs) {
				(target as New1PersonPageFragment).onQueryUserInfoSucceed(event)
			}
			if (event is IProfileClient_onQueryFansNum_EventArgs) {
				(target as New1PersonPageFragment).onQueryFansNum(event)
			}
			if (event is IProfileClient_onRequestProfile_EventArgs) {
				(target as New1PersonPageFragment).onRequestProfile(event)
			}
			if (event is IMobileLiveLinkClient_onGetChannelIdByUidRsp_EventArgs) {
				(target as New1PersonPageFragment).onGetChannelIdByUidRsp(event)
			}
			if (event is ISubscribeClient_onSubscribeResult_EventArgs) {
				(target as New1PersonPageFragment).onSubscribeResult(event)
			}
			if (event is ISubscribeClient_onUnSubscribeResult_EventArgs) {
				(target as New1PersonPageFragment).onUnSubscribeResult(event)
			}
		}
	}

	override fun bindEvent(target: New1PersonPageFragment) {
		// compareAndSet makes binding happen once. A second call, even with a different fragment,
		// leaves the first target and its subscriptions unchanged instead of adding duplicate
		// subscriptions.
		if(invoke.compareAndSet(false, true)) {
			// The target is stored before any subscription is made, so the consumer never casts a
			// target that isn't set yet.
			this.target = target
			// Every registration feeds the same mProjectConsumer, so dispatch by type happens only
			// in projectEventConsume.
			mSniperDisposableList.add(RxBus.getDefault()
					.register(IConnectivityClient_onConnectivityChange_EventArgs::class.java, true, true)
					.subscribe(mProjectConsumer))
			// This type and the subscribe-result type are registered with two arguments, while the
			// other seven also pass a third true argument.
			mSniperDisposableList.add(RxBus.getDefault()
					.register(IUserClient_onRequestDetailUserInfo_EventArgs::class.java, true)
					.subscribe(mProjectConsumer))
			mSniperDisposableList.add(RxBus.getDefault()
					.register(IEntIdentityClient_onNNobleInfoNotify_EventArgs::class.java, true, true)
					.subscribe(mProjectConsumer))
			mSniperDisposableList.add(RxBus.getDefault()
					.register(IChannelHeartBaseClient_onQueryUserInfoSucceed_EventArgs::class.java, true, true)
					.subscribe(mProjectConsumer))
			mSniperDisposableList.add(RxBus.getDefault()
					.register(IProfileClient_onQueryFansNum_EventArgs::class.java, true, true)
					.subscribe(mProjectConsumer))
			mSniperDisposableList.add(RxBus.getDefault()
					.register(IProfileClient_onRequestProfile_EventArgs::class.java, true, true)
					.subscribe(mProjectConsumer))
			mSniperDisposableList.add(RxBus.getDefault()
					.register(IMobileLiveLinkClient_onGetChannelIdByUidRsp_EventArgs::class.java, true, true)
					.subscribe(mProjectConsumer))
			mSniperDisposableList.add(RxBus.getDefault()
					.register(ISubscribeClient_onSubscribeResult_EventArgs::class.java, true)
					.subscribe(mProjectConsumer))
			mSniperDisposableList.add(RxBus.getDefault()
					.register(ISubscribeClient_onUnSubscribeResult_EventArgs::class.java, true, true)
					.subscribe(mProjectConsumer))
		}
	}
}
