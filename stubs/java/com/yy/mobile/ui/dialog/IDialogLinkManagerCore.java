// Stand-in for the host app's core that hands out the resumed activity's DialogLinkManager.
package com.yy.mobile.ui.dialog;

import com.yy.mobile.ui.utils.dialog.DialogLinkManager;

public interface IDialogLinkManagerCore {
    DialogLinkManager getDialogLinkManager();
}
