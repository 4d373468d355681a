// Stand-in for the host app's profile, live-link, noble and channel services: each answers on the bus.
package com.yymobile.core.profile;

public interface IProfileCore {
    void requestProfile(long uid);

    void queryFansNum(long uid);

    void queryChannelIdByUid(long uid);

    void queryNobleInfo(long uid);

    void querySignChannel(long uid);
}
