// Stand-in for the host app's DialogLinkManager: shows one BaseDialog at a time over an activity.
package com.yy.mobile.ui.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.yy.mobile.util.log.MLog;

import java.lang.ref.WeakReference;

public class DialogLinkManager {

    private static final String TAG = "DialogLinkManager";

    public WeakReference<Context> mContext;
    public Dialog mDialog;

    public DialogLinkManager(Context context) {
        mContext = new WeakReference<>(context);
    }

    public interface OkDialogListener extends com.yy.mobile.ui.utils.dialog.OkDialogListener {
    }

    public boolean checkActivityValid() {
        Context context = mContext.get();
        if (!(context instanceof Activity)) {
            return false;
        }
        Activity activity = (Activity) context;
        return !activity.isFinishing() && !activity.isDestroyed();
    }

    public void showDialog(BaseDialog content) {
        if (content == null || !checkActivityValid()) {
            MLog.warn(TAG, "showDialog skipped: no valid activity");
            return;
        }
        dismissDialog();
        Dialog dialog = new Dialog(mContext.get());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog = dialog;
        content.init(dialog);
        if (content.getLayoutResId() != 0 && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void showOkCancelDialog(CharSequence message, CharSequence okText, CharSequence cancelText,
                                   OkCancelDialogListener listener) {
        showDialog(new OkDialog(message, okText, cancelText, listener));
    }

    public void dismissDialog() {
        if (mDialog != null && mDialog.isShowing() && checkActivityValid()) {
            mDialog.dismiss();
        }
        mDialog = null;
    }
}
