/*
 * Shows a full-width dialog at the bottom of the screen, with an optional title, one button per
 * ButtonItem and an optional cancel button. All views are built in onCreate from the constructor
 * values. Each click only calls its item's listener.
 */
package com.yy.mobile.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.mobile.plugin.pluginunionmain.R;

import java.util.List;

public class CommonPopupDialog extends Dialog {

	private final CharSequence mTitle;
	private final List<ButtonItem> mButtons;
	private final ButtonItem mCancelButton;

	public CommonPopupDialog(Context context, CharSequence title, List<ButtonItem> buttons, ButtonItem cancelButton) {
		super(context);
		mTitle = title;
		mButtons = buttons;
		mCancelButton = cancelButton;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature has to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_common_popup_dialog);
		Window window = getWindow();
		if (window != null) {
			window.setGravity(Gravity.BOTTOM);
			window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		TextView title = findViewById(R.id.common_popup_title);
		// A null or empty title hides the title view.
		if (TextUtils.isEmpty(mTitle)) {
			title.setVisibility(View.GONE);
		} else {
			title.setText(mTitle);
		}

		LinearLayout list = findViewById(R.id.common_popup_buttons);
		if (mButtons != null) {
			for (ButtonItem item : mButtons) {
				// Each button is inflated against the list for its layout params but added by
				// hand, in list order.
				TextView button = (TextView) getLayoutInflater().inflate(R.layout.layout_common_popup_item, list, false);
				bind(button, item);
				list.addView(button);
			}
		}

		TextView cancel = findViewById(R.id.common_popup_cancel);
		// With no cancel item, the cancel view is hidden.
		if (mCancelButton == null) {
			cancel.setVisibility(View.GONE);
		} else {
			bind(cancel, mCancelButton);
		}
	}

	private void bind(TextView button, final ButtonItem item) {
		button.setText(item.text);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A null listener makes the button do nothing, and the dialog is not dismissed
				// here.
				if (item.listener != null) {
					item.listener.onClick();
				}
			}
		});
	}
}
