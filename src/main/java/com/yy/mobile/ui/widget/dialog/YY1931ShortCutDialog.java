/*
 * Fills a caller-supplied Dialog with an image, a message and two buttons. The image is loaded
 * from picPath, and empty texts keep the layout's defaults. Unlike a plain prompt, init shows the
 * dialog itself before installing the layout. Each button dismisses the dialog and then notifies
 * the listener if one was given.
 */
package com.yy.mobile.ui.widget.dialog;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.ui.utils.dialog.BaseDialog;
import com.yy.mobile.ui.utils.dialog.OkCancelDialogListener;

public class YY1931ShortCutDialog implements BaseDialog {

    private CharSequence message;

    private CharSequence okLabel;

    private CharSequence cancelLabel;
    private boolean cancelable;
    private String picPath;

    private OkCancelDialogListener listener;

    public YY1931ShortCutDialog(CharSequence message, CharSequence okLabel, CharSequence cancelLabel, boolean cancelable, String picPath, final OkCancelDialogListener listener) {
        this.message = message;
        this.okLabel = okLabel;
        this.cancelLabel = cancelLabel;
        this.cancelable = cancelable;
        this.picPath = picPath;

        this.listener = listener;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_1931_shortcut_dialog;
    }

    @Override
    public void init(final Dialog dialog) {
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        // The dialog is shown here, before its content is replaced, so the layout below is
        // installed on a window that is already visible.
        dialog.show();

        Window window = dialog.getWindow();
        window.setContentView(getLayoutResId());

        RecycleImageView icon = window.findViewById(R.id.message_icon);
        // Loads picPath into the icon with the small image config, passing a bundled drawable as
        // the last argument.
        ImageLoader.loadImage(picPath, icon, ImageConfig.smallImageConfig(), R.drawable.icon_sharpgirl_shortcut_dialog);

        TextView tip = window.findViewById(R.id.message);
        // A null or empty message or label keeps the text defined in the layout.
        if (!TextUtils.isEmpty(message)) {
            tip.setText(message);
        }

        TextView ok = window.findViewById(R.id.btn_ok);
        if (!TextUtils.isEmpty(okLabel)) {
            ok.setText(okLabel);
        }
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal comes before the callback, so onOk and onCancel run with the dialog
                // already closed; with a null listener a click only dismisses.
                dialog.dismiss();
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
