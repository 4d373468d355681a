/*
 * Shows a popup offering image, video and audio choices plus cancel, and routes each choice to a
 * listener. Rather than using the Dialog passed to init, init builds and shows its own
 * CommonPopupDialog. It then hands that dialog to the shared DialogLinkManager, but only if the
 * manager's context is this same activity. Picking a choice calls the listener and then
 * dismissDialog, which drops both the dialog and activity references, so a later init on this
 * object returns at once. Cancel only dismisses the popup and keeps the activity. getLayoutResId
 * returns 0 because no layout is inflated here.
 */
package com.yy.mobile.ui.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;

import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.ui.dialog.IDialogLinkManagerCore;
import com.yy.mobile.ui.utils.dialog.BaseDialog;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yymobile.core.ICoreManagerBase;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class YY1931UploadDialog implements BaseDialog {

    /**
     * dismissDialog sets mActivity and mDialog to null.
     */
    private Activity                    mActivity;
    private Dialog                      mDialog;
    private YY1931UploadDialogListener  mListener;

    public interface YY1931UploadDialogListener {
        void onImage();
        void onVideo();
        void onAudioTake();
    }

    public YY1931UploadDialog(@NonNull Activity activity, YY1931UploadDialogListener listener) {
        mActivity = activity;
        mListener = listener;
    }

    @Override
    public void init(Dialog dialog) {
        // mActivity is null after dismissDialog, so a dismissed instance builds no popup.
        if (mActivity == null) {
            return;
        }

        List<ButtonItem> buttons = new ArrayList<>();
        initButtonItem(buttons);

        // Cancel dismisses mDialog directly and leaves mActivity set, unlike the three choices,
        // which go through dismissDialog.
        ButtonItem cancelButton = new ButtonItem(mActivity.getString(R.string.str_cancel), new ButtonItem.OnClickListener() {
            @Override
            public void onClick() {
                mDialog.dismiss();
            }
        });

	    // mDialog is assigned before show, so the cancel and choice handlers find it set when
	    // clicked.
	    mDialog = new CommonPopupDialog(mActivity, mActivity.getString(R.string.str_1931_choice_title), buttons, cancelButton);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();

	    // Runs after mDialog is assigned, so the manager receives the popup just shown.
	    resetDialogLinkManager();
    }

    @Override
    public int getLayoutResId() {
        return 0;
    }


    /**
     * Adds the entries in the order image, video, audio; nothing is added if the activity was
     * already cleared.
     */
    private void initButtonItem(@NonNull List<ButtonItem> items) {
        if (mActivity == null) {
            return;
        }

        ButtonItem imageItem = new ButtonItem(mActivity.getString(R.string.str_1931_choice_pic), new ButtonItem.OnClickListener() {
            @Override
            public void onClick() {
                if (mListener != null) {
                    mListener.onImage();
                }

                // The listener is called before dismissal, so it still runs while mActivity and
                // mDialog are set.
                dismissDialog();
            }
        });
	    items.add(imageItem);

        ButtonItem videoItem = new ButtonItem(mActivity.getString(R.string.str_1931_choice_video), new ButtonItem.OnClickListener() {
            @Override
            public void onClick() {
                if (mListener != null) {
                    mListener.onVideo();
                }

                dismissDialog();
            }
        });
	    items.add(videoItem);

        ButtonItem audioItem = new ButtonItem(mActivity.getString(R.string.str_1931_choice_audio), new ButtonItem.OnClickListener() {
            @Override
            public void onClick() {
                if (mListener != null) {
                    mListener.onAudioTake();
                }

                dismissDialog();
            }
        });
		items.add(audioItem);
    }

	/**
	 * Null-safe, so repeated calls are harmless. Clearing mActivity also makes any later init
	 * return without building a popup.
	 */
	public void dismissDialog() {
		if (mDialog != null) {
			mDialog.dismiss();
        }

		mDialog = null;
		mActivity = null;
    }


    private void resetDialogLinkManager(){
        IDialogLinkManagerCore dialogLinkManagerCore = ICoreManagerBase.getCore(IDialogLinkManagerCore.class);
        DialogLinkManager dialogLinkManager=dialogLinkManagerCore.getDialogLinkManager();
        WeakReference<Context> contextWeakReference = dialogLinkManager.mContext;
        // Compares by identity: the manager's stored dialog is replaced only when its weakly held
        // context is still alive and is this exact activity; otherwise the manager is left
        // unchanged.
        if(contextWeakReference != null && contextWeakReference.get() != null && contextWeakReference.get() == mActivity){
            dialogLinkManager.mDialog = mDialog;
        }
    }

}
