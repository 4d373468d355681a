// Stand-in for the host app's ProgramInfoApi bridge contract, implemented by the plug-in.
package com.yy.mobile.ylink.bridge.coreapi;

import android.content.Context;

public abstract class ProgramInfoApi {
    public abstract void showProfileActivity(Context mainActivity, long anchorUid, int channelId, boolean isMobileLive);

    public abstract void showPushSettingActivity(Context mainActivity);

    public abstract void getAnchorNickNameByIM(long anchorUid);
}
