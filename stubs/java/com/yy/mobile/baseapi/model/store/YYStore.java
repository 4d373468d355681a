// Stand-in for the host app's action store: dispatch hands each action to the host core that serves it.
package com.yy.mobile.baseapi.model.store;

import com.yy.mobile.util.log.MLog;
import com.yymobile.core.CoreManager;
import com.yymobile.core.im.request.RequestDetailUserInfoAction;

public class YYStore {
    public static final YYStore INSTANCE = new YYStore();

    public void dispatch(Object action) {
        if (action instanceof RequestDetailUserInfoAction) {
            CoreManager.getUserCore().requestDetailUserInfo(((RequestDetailUserInfoAction) action).getUid());
        } else {
            MLog.warn("YYStore", "no reducer for %s", action);
        }
    }
}
