/*
 * Shows an acknowledgement dialog with a title, a message and a single OK button. OK dismisses the
 * dialog and then calls the optional listener.
 */
package com.yy.mobile.ui.widget.dialog;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.ui.utils.dialog.BaseDialog;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;

public class TitleAndMessageKnownDialog implements BaseDialog {

	private String title;
	private String message;
	private boolean cancelable;
	private DialogLinkManager.OkDialogListener listener;

	public TitleAndMessageKnownDialog(String title, String message, boolean cancelable, DialogLinkManager.OkDialogListener listener) {
		this.title = title;
		this.message = message;
		this.cancelable = cancelable;
		this.listener = listener;
	}

	@Override
	public void init(final Dialog dialog) {

		dialog.setCancelable(cancelable);
		// One flag drives both the back key and outside taps, so they are either both allowed or
		// both blocked.
		dialog.setCanceledOnTouchOutside(cancelable);
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(getLayoutResId());
		TextView tip = window.findViewById(R.id.message);
		// The title goes to the view with id message, and the message to message_content. Either
		// one left empty keeps the layout's text.
		if(!TextUtils.isEmpty(title)){
			tip.setText(title);
		}
		TextView messageTips = window.findViewById(R.id.message_content);
		if(!TextUtils.isEmpty(message)){
			messageTips.setText(message);
		}
		TextView ok = window.findViewById(R.id.btn_ok);
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// onOk runs after dismiss is requested. Cancelling by back key or outside tap
				// never reaches onOk.
				dialog.dismiss();
				if(listener != null){
					listener.onOk();
				}
			}
		});

	}

	@Override
	public int getLayoutResId() {
		return R.layout.layout_known_dialog_big_tip;
	}
}
