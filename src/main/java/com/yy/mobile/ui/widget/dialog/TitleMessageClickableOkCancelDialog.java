/*
 * Builds a two-button dialog whose title and message alignment, link clickability, button labels
 * and cancel flags all come from the constructor. The shorter constructors delegate to the full
 * one, fixing the title as centred and message links as off. OK and Cancel only report to
 * OkCancelDialogListener and never dismiss, so closing is left to the listener. A label longer
 * than four characters gets a fixed text size chosen by screen width.
 */
package com.yy.mobile.ui.widget.dialog;

import android.app.Dialog;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.ui.utils.dialog.BaseDialog;
import com.yy.mobile.ui.utils.dialog.OkCancelDialogListener;

public class TitleMessageClickableOkCancelDialog implements BaseDialog {

	private final CharSequence title;
	/**
	 * The default true is always overwritten, because every constructor reaches the full one.
	 */
	private boolean isTitleCenter = true;
	private final CharSequence message;
	private boolean isMessageCenter = true;
	private boolean isMessageClickable = false;
	private final CharSequence okLabel;
	private final CharSequence cancelLabel;
	private boolean outsideCancelable;
	private boolean backCancelable;
	private final OkCancelDialogListener listener;

	public TitleMessageClickableOkCancelDialog(CharSequence title, boolean isTitleCenter, CharSequence message, boolean isMessageCenter,
											   boolean isMessageClickable, CharSequence okLabel, CharSequence cancelLabel, boolean outsideCancelable, boolean backCancelable, OkCancelDialogListener listener) {
		this.title = title;
		this.isTitleCenter = isTitleCenter;
		this.isMessageCenter = isMessageCenter;
		this.message = message;
		this.isMessageClickable = isMessageClickable;
		this.okLabel = okLabel;
		this.cancelLabel = cancelLabel;
		this.outsideCancelable = outsideCancelable;
		this.backCancelable = backCancelable;
		this.listener = listener;
	}

	public TitleMessageClickableOkCancelDialog(CharSequence title, CharSequence message,
											   CharSequence okLabel, CharSequence cancelLabel, boolean outsideCancelable, boolean backCancelable, OkCancelDialogListener listener) {
		// Passes a centred title, a centred message and non-clickable message text.
		this(title, true, message, true, false, okLabel, cancelLabel, outsideCancelable, backCancelable, listener);
	}

	public TitleMessageClickableOkCancelDialog(CharSequence title, CharSequence message, boolean isMessageCenter,
											   CharSequence okLabel, CharSequence cancelLabel, boolean outsideCancelable, boolean backCancelable, OkCancelDialogListener listener) {
		// Like the constructor above, except that the caller chooses whether the message is
		// centred.
		this(title, true, message, isMessageCenter, false, okLabel, cancelLabel, outsideCancelable, backCancelable, listener);
	}

	@Override
	public void init(Dialog dialog) {
		dialog.setCancelable(backCancelable);
		dialog.setCanceledOnTouchOutside(outsideCancelable);
		Window window = dialog.getWindow();
		window.setContentView(getLayoutResId());

		TextView titleTv = window.findViewById(R.id.message);
		if (isTitleCenter) {
			titleTv.setGravity(Gravity.CENTER);
		} else {
			// A left-aligned title stays vertically centred, while the message below uses plain
			// LEFT gravity.
			titleTv.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		}
		if (!TextUtils.isEmpty(title)) {
			titleTv.setText(title);
		}


		TextView messageTv = window.findViewById(R.id.message_content);

		if (isMessageCenter) {
			messageTv.setGravity(Gravity.CENTER);
		} else {
			messageTv.setGravity(Gravity.LEFT);
		}
		if (!TextUtils.isEmpty(message)) {
			messageTv.setText(message);
		}
		if (isMessageClickable) {
			// LinkMovementMethod makes spans such as ClickableSpan or URLSpan in the message react
			// to taps. A message without spans gains nothing from it.
			messageTv.setMovementMethod(LinkMovementMethod.getInstance());
		}


		TextView ok = window.findViewById(R.id.btn_ok);
		// okLabel is required, because length() is called on it next and a null label would throw.
		ok.setText(okLabel);
		// For example, a five-character label gets 14sp on a screen 480 pixels wide and 16sp on
		// one 720 pixels wide. A label of four characters or fewer keeps the layout's size.
		if (okLabel.length() > 4) {
			if (dialog.getContext().getResources().getDisplayMetrics().widthPixels <= 480) {
				ok.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			} else {
				ok.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			}
		}
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog stays open after onOk. Dismissing it is up to the listener.
				if (listener != null) {
					listener.onOk();
				}
			}
		});
		TextView cancel = window.findViewById(R.id.btn_cancel);
		cancel.setText(cancelLabel);
		// Same sizing rule as the OK button, and cancelLabel must likewise be non-null.
		if (cancelLabel.length() > 4) {
			if (dialog.getContext().getResources().getDisplayMetrics().widthPixels <= 480) {
				cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			} else {
				cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			}
		}
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the button reports onCancel. No cancel listener is set, so a back-key or
				// outside-tap cancel reaches neither callback.
				if (listener != null) {
					listener.onCancel();
				}
			}
		});

	}

	@Override
	public int getLayoutResId() {
		return R.layout.layout_title_ok_cancel_dialog;
	}
}
