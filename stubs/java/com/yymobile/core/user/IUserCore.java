// Stand-in for the host app's user service.
package com.yymobile.core.user;

public interface IUserCore {
    UserInfo getCacheLoginUserInfo();

    void requestDetailUserInfo(long uid);
}
