// Stand-in for the host app's live plug-in core: an in-memory flag that runs and tests can read.
package com.yymobile.core.mobilelive;

public class LivePluginCoreImpl implements ILivePluginCore {
    private Boolean fromFeedBack;

    @Override
    public void setFromFeedBack(boolean fromFeedBack) {
        this.fromFeedBack = fromFeedBack;
    }

    public Boolean getFromFeedBack() {
        return fromFeedBack;
    }
}
