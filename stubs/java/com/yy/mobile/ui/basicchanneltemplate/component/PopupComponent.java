// Stand-in for the host app's popup contract: a component that shows itself under a tag.
package com.yy.mobile.ui.basicchanneltemplate.component;

import android.support.v4.app.FragmentManager;

public interface PopupComponent {
    void show(FragmentManager manager, String tag);
}
