// Stand-in for the host app's OK-button listener (DialogLinkManager.OkDialogListener is the same type).
package com.yy.mobile.ui.utils.dialog;

public interface OkDialogListener {
    void onOk();
}
