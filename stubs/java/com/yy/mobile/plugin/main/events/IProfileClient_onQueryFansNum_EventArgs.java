// Stand-in for the host app's bus event: a user's fans count.
package com.yy.mobile.plugin.main.events;

public class IProfileClient_onQueryFansNum_EventArgs {
    private final long uid;
    private final int fansNum;

    public IProfileClient_onQueryFansNum_EventArgs(long uid, int fansNum) {
        this.uid = uid;
        this.fansNum = fansNum;
    }

    public long getUid() {
        return uid;
    }

    public int getFansNum() {
        return fansNum;
    }
}
