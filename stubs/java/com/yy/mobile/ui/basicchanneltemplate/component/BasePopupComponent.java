// Stand-in for the host app's popup base: a support DialogFragment that can be shown again while added.
package com.yy.mobile.ui.basicchanneltemplate.component;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

public class BasePopupComponent extends DialogFragment implements PopupComponent {

    @Override
    public void show(FragmentManager manager, String tag) {
        if (isAdded()) {
            Dialog dialog = getDialog();
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
            return;
        }
        super.show(manager, tag);
    }
}
