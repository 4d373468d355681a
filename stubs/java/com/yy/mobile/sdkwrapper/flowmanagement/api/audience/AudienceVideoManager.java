// Stand-in for the host app's video renderer: holds whether videos are mixed.
package com.yy.mobile.sdkwrapper.flowmanagement.api.audience;

public class AudienceVideoManager {
    private static AudienceVideoManager sInstance = new AudienceVideoManager();

    private boolean mVideoNeedMixture;

    public static AudienceVideoManager getInstance() {
        return sInstance;
    }

    public static void reset() {
        sInstance = new AudienceVideoManager();
    }

    public void setVideoNeedMixture(boolean need) {
        mVideoNeedMixture = need;
    }

    public boolean isVideoNeedMixture() {
        return mVideoNeedMixture;
    }
}
