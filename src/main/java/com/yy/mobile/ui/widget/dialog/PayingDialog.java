/*
 * Fills a dialog with the paying layout and an optional message. The back key may cancel it, but
 * outside taps may not. It adds no buttons or listeners.
 */
package com.yy.mobile.ui.widget.dialog;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Window;
import android.widget.TextView;

import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.ui.utils.dialog.BaseDialog;

public class PayingDialog implements BaseDialog{


	private CharSequence message;

	public PayingDialog(CharSequence message) {
		this.message = message;
	}

	@Override
	public void init(Dialog dialog) {
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);
		Window window = dialog.getWindow();
		window.setContentView(getLayoutResId());
		TextView tvPayingtext = window.findViewById(R.id.tv_payingtext);
		// A null or empty message leaves tv_payingtext with the text the layout gives it.
		if (!TextUtils.isEmpty(message)) {
			tvPayingtext.setText(message);
		}

	}

	@Override
	public int getLayoutResId() {
		return R.layout.layout_paying_dialog;
	}

}
