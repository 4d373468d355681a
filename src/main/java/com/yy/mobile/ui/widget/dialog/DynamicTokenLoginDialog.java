/*
 * Turns a caller-supplied Dialog into a code-entry prompt. init applies the two cancel flags,
 * shows the dialog, puts in the layout and connects cancel, OK and the Enter key to
 * DynamicTokenLoginDialogListener. A trimmed, non-empty code reaches onOK only after the dialog is
 * dismissed. An empty entry keeps the dialog open and shows a toast. Which dismissals post the
 * hide-loading event depends on the dismiss listener that init installs last, and the OK path
 * removes it just before closing.
 */
package com.yy.mobile.ui.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IAuthClient_onHideLoadingProgressbar_EventArgs;
import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.ui.utils.dialog.BaseDialog;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;

/**
 * Token dialog: OK and cancel report through the listener, and every dismissal but OK with a
 * code posts a hide-loading event on the bus.
 */
public class DynamicTokenLoginDialog implements BaseDialog {

	private static final String TAG = "DynamicTokenLoginDialog";
	/**
	 * Passed to setCancelable in init, so it governs the back key. outSideCancelable goes to
	 * setCanceledOnTouchOutside.
	 */
	private boolean cancelable;
	private boolean outSideCancelable;
	/**
	 * Only switches the error tip on. When false, the tip keeps whatever visibility the layout
	 * gives it.
	 */
	private boolean showErrorTip;

	private DynamicTokenLoginDialogListener listener;

	public DynamicTokenLoginDialog(boolean cancelable, boolean outSideCancelable, boolean showErrorTip, DynamicTokenLoginDialogListener listener) {
		this.cancelable = cancelable;
		this.outSideCancelable = outSideCancelable;
		this.showErrorTip = showErrorTip;
		this.listener = listener;
	}

	@Override
	public void init(final Dialog dialog) {

		dialog.setCancelable(cancelable);
		dialog.setCanceledOnTouchOutside(outSideCancelable);
		dialog.show();
		final Window window = dialog.getWindow();
		window.setContentView(getLayoutResId());
		// Clearing FLAG_ALT_FOCUSABLE_IM and asking for SOFT_INPUT_STATE_ALWAYS_VISIBLE lets the
		// soft keyboard appear for the code field as soon as the window is up.
		window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

		final EditText input = window.findViewById(R.id.dynamic_token);
		final TextView errorTip = window.findViewById(R.id.hw_token_error_tip);
		// There is no else branch, so a false flag never hides a tip that the layout itself makes
		// visible.
		if(showErrorTip) {
			errorTip.setVisibility(View.VISIBLE);
		}

		final TextView cancel = window.findViewById(R.id.btn_cancel);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener is told first. dismiss then triggers the dismiss listener, which
				// posts the hide-loading event.
				listener.onCancle();
				dialog.dismiss();
			}
		});
		final TextView ok = window.findViewById(R.id.btn_ok);
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Surrounding spaces are trimmed before the check, so " 123 " is sent as "123".
				// The same trimmed value is what isEmptyString tests and what onOK receives.
				String inputCode = input.getText().toString().trim();
				if(!StringUtils.isEmptyString(inputCode)) {
					// A code is passed on without posting the hide-loading event.
					dialog.setOnDismissListener(null);
					dialog.dismiss();
					// onOK runs after dismiss has been requested, so the listener cannot rely on
					// the dialog still being open.
					listener.onOK(inputCode);
				} else {
					// The dialog stays open and the toast asks the user to enter the verification
					// code.
					Toast.makeText(dialog.getContext(), "请输入验证码！", 0).show();
				}
			}
		});
		input.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Enter confirms as the OK button does.
				if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
					// Going through performClick gives Enter the same empty check and dismiss
					// handling as a tap. Returning true consumes the key so the field does not
					// handle it too.
					ok.performClick();
					MLog.info(TAG, "enter to confirm");
					return true;
				}
				return false;
			}
		});

		// Runs for every dismissal but OK with a code.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				RxBus.getDefault().post(new IAuthClient_onHideLoadingProgressbar_EventArgs());
			}
		});
	}

	@Override
	public int getLayoutResId() {
		return R.layout.layout_dynamic_token_dialog;
	}

	public interface DynamicTokenLoginDialogListener {
		void onOK(String inputCode);
		void onCancle();
	}
}
