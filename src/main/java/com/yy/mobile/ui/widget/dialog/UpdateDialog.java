/*
 * Fills a caller-supplied Dialog with a message and two buttons. The constructor only stores the
 * texts, the cancelable flag and the listener, and init later applies them to the dialog's window.
 * Each button dismisses the dialog first and then calls the listener, so listener code runs after
 * the dialog is gone.
 */
package com.yy.mobile.ui.widget.dialog;

import android.app.Dialog;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.ui.utils.dialog.BaseDialog;
import com.yy.mobile.ui.utils.dialog.OkCancelDialogListener;

public class UpdateDialog implements BaseDialog {

    private boolean silentUpdate;
    private CharSequence message;
    private CharSequence okLabel;
    private CharSequence cancelLabel;
    private boolean cancelable;

    private final OkCancelDialogListener listener;

    public UpdateDialog(boolean silentUpdate, CharSequence message, CharSequence okLabel, CharSequence cancelLabel, boolean cancelable, final OkCancelDialogListener listener) {
        this.silentUpdate = silentUpdate;
        this.message = message;
        this.okLabel = okLabel;
        this.cancelLabel = cancelLabel;
        this.cancelable = cancelable;

        this.listener = listener;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_update_dialog;
    }

    @Override
    public void init(final Dialog dialog) {
        // One flag governs both back-key cancelling and cancelling by a touch outside the window.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);

        Window window = dialog.getWindow();
        // The content view must be installed before the findViewById lookups below, which search
        // this layout.
        window.setContentView(getLayoutResId());

        TextView tip = window.findViewById(R.id.message);
        // A null or empty message keeps whatever text the layout defines; the same rule applies to
        // both button labels.
        if (!TextUtils.isEmpty(message)) {
            tip.setText(message);
        }
        // Lets a message longer than the TextView's height scroll inside it.
        tip.setMovementMethod(new ScrollingMovementMethod());

        TextView ok = window.findViewById(R.id.btn_ok);
        if (!TextUtils.isEmpty(okLabel)) {
            ok.setText(okLabel);
        }
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The listener may be null, in which case a click only dismisses.
                if (listener != null) {
                    listener.onOk();
                }
            }
        });

        TextView cancel = window.findViewById(R.id.btn_cancel);
        if (!TextUtils.isEmpty(cancelLabel)) {
            cancel.setText(cancelLabel);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }
}
