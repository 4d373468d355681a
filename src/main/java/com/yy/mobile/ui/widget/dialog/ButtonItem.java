/*
 * Pairs a button label with a click listener, which may be null. CommonPopupDialog builds one
 * button from each item.
 */
package com.yy.mobile.ui.widget.dialog;

public class ButtonItem {

	final CharSequence text;
	final OnClickListener listener;

	public ButtonItem(CharSequence text, OnClickListener listener) {
		this.text = text;
		this.listener = listener;
	}

	public interface OnClickListener {
		void onClick();
	}
}
