/*
 * Shows a progress layout from the base API module with a tip message. It applies the given
 * back-key and outside-tap cancel flags and, when one is supplied, the caller's dismiss listener.
 */
package com.yy.mobile.ui.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.ui.utils.dialog.BaseDialog;

public class TipProgressDialog implements BaseDialog {

	private String msg;
	private boolean cancelable;
	private boolean outSideCancelable;
	private DialogInterface.OnDismissListener listener;

	public TipProgressDialog(String msg, boolean cancelable, boolean outSideCancelable, DialogInterface.OnDismissListener listener) {

		this.msg = msg;
		this.cancelable = cancelable;
		this.outSideCancelable = outSideCancelable;
		this.listener = listener;
	}

	@Override
	public void init(Dialog dialog) {

		dialog.setCancelable(cancelable);
		dialog.setCanceledOnTouchOutside(outSideCancelable);

		// The content view is set on the dialog, and tv_tip is looked up through the dialog rather
		// than its window.
		dialog.setContentView(getLayoutResId());
		TextView tvChangeTip = dialog.findViewById(R.id.tv_tip);
		// msg is applied as given, so a null msg leaves the tip blank.
		tvChangeTip.setText(msg);

		// With a null listener, any dismiss listener already on the dialog stays in place.
		if(listener != null) {
			dialog.setOnDismissListener(listener);
		}
	}

	@Override
	public int getLayoutResId() {
		return com.yymobile.baseapi.R.layout.layout_progress_dialog;
	}
}
