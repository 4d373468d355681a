// Stand-in for the host app's start of the feedback, log and video services: resets their state.
package com.yy.mobile.host;

import android.app.Application;

import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.AudienceVideoManager;
import com.yy.mobile.util.log.LogManager;

public class FeedbackHost {
    public static void register(Application app) {
        LogManager.reset();
        AudienceVideoManager.reset();
    }
}
