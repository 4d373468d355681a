// Stand-in for the host app's store action asking for a user's detail info.
package com.yymobile.core.im.request;

public class RequestDetailUserInfoAction {
    private final long uid;

    public RequestDetailUserInfoAction(long uid) {
        this.uid = uid;
    }

    public long getUid() {
        return uid;
    }
}
