// Stand-in for the host app's bus event: a user's sign channel (0 when none).
package com.yy.mobile.plugin.main.events;

public class IChannelHeartBaseClient_onQueryUserInfoSucceed_EventArgs {
    private final long uid;
    private final long signChannel;

    public IChannelHeartBaseClient_onQueryUserInfoSucceed_EventArgs(long uid, long signChannel) {
        this.uid = uid;
        this.signChannel = signChannel;
    }

    public long getUid() {
        return uid;
    }

    public long getSignChannel() {
        return signChannel;
    }
}
