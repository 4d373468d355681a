/*
 * RxJava consumer that runs the dismiss action for each YYCommandCloseEvent; the event's contents
 * are never read.
 */
package com.yy.mobile.ui.home.command

import com.yy.mobile.event.ui.YYCommandCloseEvent
import io.reactivex.functions.Consumer

internal class CommandCloseConsumer(val dismissAction: () -> Unit) : Consumer<YYCommandCloseEvent> {

    @Throws(Exception::class)
    override fun accept(event: YYCommandCloseEvent) {
        dismissAction()
    }
}
