/*
 * Error handler for the close-event stream: it logs the throwable under the popup component's tag
 * and then still runs the dismiss action.
 */
package com.yy.mobile.ui.home.command

import com.yy.mobile.util.log.MLog
import io.reactivex.functions.Consumer

internal class CommandCloseErrorConsumer(val dismissAction: () -> Unit) : Consumer<Throwable> {

    @Throws(Exception::class)
    override fun accept(error: Throwable) {
        MLog.error(YYCommandPopupComponent.TAG, "close event error", error)
        dismissAction()
    }
}
