// Stand-in for the host app's bus event: an anchor's profile (info is null for an unknown uid).
package com.yy.mobile.plugin.main.events;

import com.yymobile.core.profile.AnchorInfo;

public class IProfileClient_onRequestProfile_EventArgs {
    private final long uid;
    private final AnchorInfo info;

    public IProfileClient_onRequestProfile_EventArgs(long uid, AnchorInfo info) {
        this.uid = uid;
        this.info = info;
    }

    public long getUid() {
        return uid;
    }

    public AnchorInfo getInfo() {
        return info;
    }
}
