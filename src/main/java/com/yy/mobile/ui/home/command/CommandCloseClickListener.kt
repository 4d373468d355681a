package com.yy.mobile.ui.home.command

import android.view.View

/** The close button runs the same dismiss action as the close event. */
internal class CommandCloseClickListener(val dismissAction: () -> Unit) : View.OnClickListener {

    override fun onClick(v: View?) {
        dismissAction()
    }
}
