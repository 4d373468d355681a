// Stand-in for the host app's dialog content contract, shown through DialogLinkManager.
package com.yy.mobile.ui.utils.dialog;

import android.app.Dialog;

public interface BaseDialog {
    void init(Dialog dialog);

    int getLayoutResId();
}
