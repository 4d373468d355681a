// Stand-in for the host app's bus event: the answer to a detail user info request (info is null for an unknown uid).
package com.yy.mobile.plugin.main.events;

import com.yymobile.core.user.UserInfo;

public class IUserClient_onRequestDetailUserInfo_EventArgs {
    private final long userId;
    private final UserInfo info;

    public IUserClient_onRequestDetailUserInfo_EventArgs(long userId, UserInfo info) {
        this.userId = userId;
        this.info = info;
    }

    public long getUserId() {
        return userId;
    }

    public UserInfo getInfo() {
        return info;
    }
}
