/*
 * Handles a tap on the fragment's enter-live control. It picks a channel pair from the anchor info
 * and the fragment state, then opens the live plugin to join that channel. It always sends a
 * statistics event for the anchor's uid once the early checks pass.
 */
package com.yy.mobile.ui.profile.anchor

import android.app.Activity
import android.view.View

import com.yy.mobile.plugin.PluginHelper
import com.yy.mobile.util.StringUtils
import com.yy.mobile.util.log.MLog
import com.yymobile.core.CoreManager
import com.yymobile.core.live.LiveCore.JoinChannelIntent
import com.yymobile.core.statistic.IHiidoStatisticNewCore

internal class EnterLiveClickListener(private val fragment: New1PersonPageFragment) : View.OnClickListener {
	override fun onClick(v: View?) {
		// Nothing happens, not even the statistic, when the anchor info is missing or the network
		// check fails.
		val anchorInfo = fragment.mAnchorInfo ?: return
        if (!fragment.checkNetToast()) {
            return
        }
        MLog.info("New1PersonPageFragment", "onClick anchorInfo $anchorInfo")
        var pair: Pair<Long, Long>? = null
        // && binds tighter than ||, so a live anchor wins outright. When isLivingState is true but
        // topId is 0 and isLiving isn't 1, every later branch is blocked too and pair stays null,
        // so no channel is joined.
        if (anchorInfo.isLiving == 1 || fragment.isLivingState && anchorInfo.topId > 0) {
            pair = Pair(anchorInfo.topId, anchorInfo.subId)
        } else if (anchorInfo.roomIdLong > 0 && !fragment.isLivingState) {
            pair = Pair(anchorInfo.roomIdLong, anchorInfo.roomIdLong)
        } else if (StringUtils.safeParseLong(anchorInfo.signChLong) > 0 && !fragment.isLivingState) {
            pair = Pair(StringUtils.safeParseLong(anchorInfo.signChLong), StringUtils.safeParseLong(anchorInfo.signChLong))
        } else if (fragment.mSignChLong > 0 && !fragment.isLivingState) {
            pair = Pair(fragment.mSignChLong, fragment.mSignChLong)
        }
        if (pair != null) {
            val finalPair = pair
            PluginHelper.gotoLivePlugin(fragment.context as Activity) {
                val realSrc = 12004
                JoinChannelIntent.instance(finalPair.first, finalPair.second)
                        .src(realSrc.toString())
                        .build()
                        .joinChannel(fragment.context)
            }
        }
        CoreManager.getCore(IHiidoStatisticNewCore::class.java).sendEventStatistic("10101", "0006", hashMapOf(
                "key1" to anchorInfo.uid.toString()
        ))

	}

}
