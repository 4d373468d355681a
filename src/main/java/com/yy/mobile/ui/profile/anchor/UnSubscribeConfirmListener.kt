/*
 * Dialog callbacks: cancel does nothing, while OK asks ISubscribeCore to unsubscribe from the
 * fragment's mAnchorUid, read at the moment OK is pressed.
 */
package com.yy.mobile.ui.profile.anchor

import com.yy.mobile.ui.utils.dialog.OkCancelDialogListener
import com.yymobile.core.CoreManager
import com.yymobile.core.subscribe.ISubscribeCore

class UnSubscribeConfirmListener(private val fragment: New1PersonPageFragment) : OkCancelDialogListener {
	override fun onCancel() {
	}

	override fun onOk() {
        CoreManager.getCore(ISubscribeCore::class.java).unSubscribe(fragment.mAnchorUid)
	}

}
