// Stand-in for the host app's user service.
package com.yymobile.core.user;

public interface IUserCore {
    /** The signed-in user's record, or null when nobody is signed in. */
    UserInfo getCacheLoginUserInfo();

    /** Answers on the bus with an IUserClient_onRequestDetailUserInfo_EventArgs. */
    void requestDetailUserInfo(long uid);
}
