// Stand-in for the host app's profile, live-link, noble and channel services: each answers on the bus.
package com.yymobile.core.profile;

public interface IProfileCore {
    /** Answers with IProfileClient_onRequestProfile_EventArgs. */
    void requestProfile(long uid);

    /** Answers with IProfileClient_onQueryFansNum_EventArgs. */
    void queryFansNum(long uid);

    /** Answers with IMobileLiveLinkClient_onGetChannelIdByUidRsp_EventArgs. */
    void queryChannelIdByUid(long uid);

    /** Answers with IEntIdentityClient_onNNobleInfoNotify_EventArgs. */
    void queryNobleInfo(long uid);

    /** Answers with IChannelHeartBaseClient_onQueryUserInfoSucceed_EventArgs. */
    void querySignChannel(long uid);
}
