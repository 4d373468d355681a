/*
 * Runs a picture-code check dialog. init binds the stored title, labels, bitmap and error-tip flag
 * to the layout, then routes change, confirm, Enter and cancel to PicLoginDialogListener. The
 * instance keeps the Dialog plus the image and tip views, so refreshPicLoginDialog can later swap
 * the picture and tip in place. Change, confirm and Enter check the network first and show a toast
 * instead when it is unavailable. dismiss() closes the dialog and drops the bitmap and both
 * listeners, after which button handlers skip their callbacks.
 */
package com.yy.mobile.ui.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.ui.utils.SingleToastUtil;
import com.yy.mobile.ui.utils.dialog.BaseDialog;
import com.yy.mobile.util.NetworkUtils;
import com.yy.mobile.util.log.MLog;

public class PicLoginDialog implements BaseDialog {

	private static final String TAG = "PicLoginDialog";
	private String mTitle;
	private String mOkLabel;
	private String mCancelLabel;
	private boolean mShowErrorTip;
	private Bitmap mCodeBitmap;
	private PicLoginDialogListener mListener;
	/**
	 * Set at the start of init and read by every handler, by refreshPicLoginDialog and by
	 * dismiss(). It stays null until init runs.
	 */
	private Dialog mDialog;
	/**
	 * The caller's dismiss callback, forwarded from the dismiss listener installed at the end of
	 * init.
	 */
	private DialogInterface.OnDismissListener mDismissListener;
	private TextView mErrorTips;
	private RecycleImageView mPicCode;


	public PicLoginDialog(String title, String okLabel, String cancelLabel, boolean showErrorTip, Bitmap codeBitmap, PicLoginDialogListener listener, DialogInterface.OnDismissListener dismissListener) {
		mTitle = title;
		mOkLabel = okLabel;
		mCancelLabel = cancelLabel;
		mShowErrorTip = showErrorTip;
		mCodeBitmap = codeBitmap;
		mListener = listener;
		mDismissListener = dismissListener;
	}

	@Override
	public void init(final Dialog dialog) {
		mDialog = dialog;
		// setCancelable is not called here, so the back key keeps whatever behaviour the Dialog
		// already had. Only outside taps are turned off.
		mDialog.setCanceledOnTouchOutside(false);
		Window window = mDialog.getWindow();
		// Returning here leaves mErrorTips and mPicCode null. A later refreshPicLoginDialog then
		// updates nothing on screen and returns false.
		if (window == null) {
			MLog.info(TAG ,"show PicLoginDialog error for window is null");
			return;
		}
		window.setContentView(getLayoutResId());
		TextView titleView = window.findViewById(R.id.pic_login_title);
		final EditText input = window.findViewById(R.id.pic_login_input);
		mErrorTips = window.findViewById(R.id.pic_login_fail_msg);
		mPicCode = window.findViewById(R.id.pic_login_image);
		TextView change = window.findViewById(R.id.pic_login_change);
		TextView confirm = window.findViewById(R.id.btn_ok);
		TextView cancel = window.findViewById(R.id.btn_cancel);

		window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		if(!TextUtils.isEmpty(mTitle)){
			titleView.setText(mTitle);
		}
		if(!TextUtils.isEmpty(mCancelLabel)){
			cancel.setText(mCancelLabel);
		}
		if(!TextUtils.isEmpty(mOkLabel)){
			confirm.setText(mOkLabel);
		}
		// INVISIBLE rather than GONE keeps the tip's space reserved, so showing it on refresh does
		// not shift the layout.
		mErrorTips.setVisibility(mShowErrorTip ? View.VISIBLE : View.INVISIBLE);
		MLog.info(TAG ,"pic dialog init");
		// With a null bitmap, the layout's own image stays until refreshPicLoginDialog supplies
		// one.
		if (mCodeBitmap != null) {
			mPicCode.setImageBitmap(mCodeBitmap);
		}
		change.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(!checkNetToast()){
					return;
				}
				if (mListener != null) {
					mListener.onChangePic(mDialog);
					// The typed text is cleared after onChangePic returns, and only when a
					// listener is set.
					input.setText("");
				}
			}
		});
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mListener!=null){
					if(!checkNetToast()){
						return;
					}
					// The dialog is not closed here. The listener receives the dialog and the
					// field, so reading the text and dismissing are up to it.
					mListener.onConfirm(mDialog, input);
				}
			}
		});

		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog closes even with no listener set. onCancel follows the dismiss
				// request.
				mDialog.dismiss();
				if (mListener != null) {
					mListener.onCancel();
				}
			}
		});
		input.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
					if (mListener != null) {
						// Enter is consumed even when the network check fails, so the field never
						// also receives it.
						if(!checkNetToast()){
							return true;
						}
						mListener.onConfirm(mDialog, input);
					}
					MLog.info(TAG, "enter to confirm");
					return true;
				}
				return false;
			}
		});
		mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if (mDismissListener != null) {
					mDismissListener.onDismiss(dialog);
				}
				// The stored bitmap is dropped on every dismissal, whether by button, back key or
				// dismiss(). refreshPicLoginDialog stores a new one.
				mCodeBitmap =null;
			}
		});

	}

	@Override
	public int getLayoutResId() {
		return R.layout.layout_pic_login_dialog;
	}

	/**
	 * Stores the bitmap and flag before checking the dialog, so they still take effect at a later
	 * init. Returns true only when the dialog is showing and both views were found. A null bitmap
	 * keeps the current picture on screen but still clears the stored one.
	 */
	public boolean refreshPicLoginDialog(Bitmap codeBitmap,boolean showErrorTip){
		mCodeBitmap = codeBitmap;
		mShowErrorTip = showErrorTip;

		if (mDialog == null || !mDialog.isShowing()) {
			return false;
		}

		if(mPicCode != null && codeBitmap != null) {
			mPicCode.setImageBitmap(codeBitmap);
		}

		if(mErrorTips != null) {
			mErrorTips.setVisibility(showErrorTip?View.VISIBLE : View.INVISIBLE);
		}


		if(mPicCode == null || mErrorTips == null) {
			return false;
		}

		return true;
	}

	private boolean checkNetToast(){
		// Reads mDialog's context, so it works only after init has set mDialog. Each failed check
		// shows the toast once.
		boolean available = NetworkUtils.isNetworkStrictlyAvailable(mDialog.getContext());
		if(!available){
			SingleToastUtil.showToast(R.string.str_network_not_capable);
		}
		return available;
	}

	/**
	 * Can be called before init or after the dialog has closed, because the isShowing check skips
	 * a second dismiss. Nulling mListener makes any later click skip its callback.
	 */
	public void dismiss() {
		if(mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
		}
		mCodeBitmap = null;
		mListener = null;
		mDismissListener = null;
	}

	public interface PicLoginDialogListener {
		void onConfirm(Dialog dialog, EditText input);

		void onCancel();

		void onChangePic(Dialog dialog);
	}


}
