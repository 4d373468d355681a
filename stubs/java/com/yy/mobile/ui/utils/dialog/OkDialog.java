// Stand-in for the host app's one-button message dialog.
package com.yy.mobile.ui.utils.dialog;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.yy.mobile.plugin.pluginunionmain.R;

public class OkDialog implements BaseDialog {

    private final CharSequence message;
    private final boolean cancelable;
    private final boolean outsideCancelable;
    private final boolean dismissOnOk;
    private final OkDialogListener okListener;
    private final CharSequence okText;
    private final CharSequence cancelText;
    private final OkCancelDialogListener okCancelListener;

    public OkDialog(CharSequence message, boolean cancelable, boolean outsideCancelable, boolean dismissOnOk,
                    OkDialogListener listener) {
        this(message, cancelable, outsideCancelable, dismissOnOk, listener, null, null, null);
    }

    OkDialog(CharSequence message, CharSequence okText, CharSequence cancelText, OkCancelDialogListener listener) {
        this(message, true, true, true, null, okText, cancelText, listener);
    }

    private OkDialog(CharSequence message, boolean cancelable, boolean outsideCancelable, boolean dismissOnOk,
                     OkDialogListener okListener, CharSequence okText, CharSequence cancelText,
                     OkCancelDialogListener okCancelListener) {
        this.message = message;
        this.cancelable = cancelable;
        this.outsideCancelable = outsideCancelable;
        this.dismissOnOk = dismissOnOk;
        this.okListener = okListener;
        this.okText = okText;
        this.cancelText = cancelText;
        this.okCancelListener = okCancelListener;
    }

    @Override
    public void init(final Dialog dialog) {
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(outsideCancelable);
        dialog.setContentView(getLayoutResId());
        ((TextView) dialog.findViewById(R.id.host_dialog_message)).setText(message);
        TextView ok = dialog.findViewById(R.id.host_dialog_ok);
        if (!TextUtils.isEmpty(okText)) {
            ok.setText(okText);
        }
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dismissOnOk) {
                    dialog.dismiss();
                }
                if (okListener != null) {
                    okListener.onOk();
                }
                if (okCancelListener != null) {
                    okCancelListener.onOk();
                }
            }
        });
        TextView cancel = dialog.findViewById(R.id.host_dialog_cancel);
        if (okCancelListener == null) {
            cancel.setVisibility(View.GONE);
            return;
        }
        if (!TextUtils.isEmpty(cancelText)) {
            cancel.setText(cancelText);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                okCancelListener.onCancel();
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.host_layout_ok_cancel_dialog;
    }
}
