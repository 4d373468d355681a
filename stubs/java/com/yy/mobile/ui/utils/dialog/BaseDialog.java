// Stand-in for the host app's dialog content contract, shown through DialogLinkManager.
package com.yy.mobile.ui.utils.dialog;

import android.app.Dialog;

public interface BaseDialog {
    /** Fills the dialog that DialogLinkManager created for this content. */
    void init(Dialog dialog);

    /** The layout that init puts into the dialog; 0 when the content builds its own dialog. */
    int getLayoutResId();
}
