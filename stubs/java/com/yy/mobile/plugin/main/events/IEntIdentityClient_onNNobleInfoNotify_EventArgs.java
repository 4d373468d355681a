// Stand-in for the host app's bus event: a user's noble level.
package com.yy.mobile.plugin.main.events;

public class IEntIdentityClient_onNNobleInfoNotify_EventArgs {
    private final long uid;
    private final int nobleLevel;

    public IEntIdentityClient_onNNobleInfoNotify_EventArgs(long uid, int nobleLevel) {
        this.uid = uid;
        this.nobleLevel = nobleLevel;
    }

    public long getUid() {
        return uid;
    }

    public int getNobleLevel() {
        return nobleLevel;
    }
}
