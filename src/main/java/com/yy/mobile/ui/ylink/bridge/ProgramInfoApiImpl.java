/*
 * Serves program-info bridge calls. Profile requests open the mobile-live person pager when
 * isMobileLive is set, and the NavigationUtils profile page otherwise. Nickname lookups are sent
 * to the store as an action and return nothing.
 */
package com.yy.mobile.ui.ylink.bridge;

import android.content.Context;

import com.yy.mobile.baseapi.model.store.YYStore;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.coreapi.ProgramInfoApi;
import com.yymobile.core.CoreManager;
import com.yymobile.core.im.request.RequestDetailUserInfoAction;
import com.yymobile.core.mobilelive.IMobileLiveCore;

public class ProgramInfoApiImpl extends ProgramInfoApi {
    private static final String TAG = "ProgramInfoApiImpl";

    @Override
    public void showProfileActivity(Context mainActivity, long anchorUid, int channelId, boolean isMobileLive) {
        // channelId is used only on the mobile-live branch. If IMobileLiveCore is not registered,
        // that branch does nothing.
        if (isMobileLive) {
            if (CoreManager.getCore(IMobileLiveCore.class) != null) {
                CoreManager.getCore(IMobileLiveCore.class).showPersonPagerInMobileLive(anchorUid, channelId);
            }
        } else {
            NavigationUtils.toProfile(mainActivity, anchorUid);
        }
    }

    @Override
    public void showPushSettingActivity(Context mainActivity) {

    }

    @Override
    public void getAnchorNickNameByIM(long anchorUid) {
        // The debug message is built only when the log level allows debug output.
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[ProgramInfoFragment] getAnchorNickNameByIM");
        }
        // Returns nothing and only dispatches a RequestDetailUserInfoAction for the uid.
        YYStore.INSTANCE.dispatch(new RequestDetailUserInfoAction(anchorUid));
    }
}
