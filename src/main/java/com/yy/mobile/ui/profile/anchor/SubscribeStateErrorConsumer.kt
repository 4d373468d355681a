/*
 * Logs each Throwable it receives with MLog.error under the fragment's tag and does nothing more.
 */
package com.yy.mobile.ui.profile.anchor

import com.yy.mobile.util.log.MLog

import io.reactivex.functions.Consumer

internal object SubscribeStateErrorConsumer : Consumer<Throwable> {
	override fun accept(throwable: Throwable) {
        MLog.error("New1PersonPageFragment", throwable)
	}

}
