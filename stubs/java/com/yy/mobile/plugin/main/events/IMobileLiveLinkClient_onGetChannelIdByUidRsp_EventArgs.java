// Stand-in for the host app's bus event: the channel a user is live in (0/0 when not live).
package com.yy.mobile.plugin.main.events;

public class IMobileLiveLinkClient_onGetChannelIdByUidRsp_EventArgs {
    private final long uid;
    private final long topSid;
    private final long subSid;

    public IMobileLiveLinkClient_onGetChannelIdByUidRsp_EventArgs(long uid, long topSid, long subSid) {
        this.uid = uid;
        this.topSid = topSid;
        this.subSid = subSid;
    }

    public long getUid() {
        return uid;
    }

    public long getTopSid() {
        return topSid;
    }

    public long getSubSid() {
        return subSid;
    }
}
