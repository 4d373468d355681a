// Stand-in for the host app's OK/cancel dialog listener.
package com.yy.mobile.ui.utils.dialog;

public interface OkCancelDialogListener {
    void onOk();

    void onCancel();
}
