/*
 * Runs the given dismiss action on every click, whatever view was clicked.
 */
package com.yy.mobile.ui.home.command

import android.view.View

internal class CommandCloseClickListener(val dismissAction: () -> Unit) : View.OnClickListener {

    override fun onClick(v: View?) {
        dismissAction()
    }
}
