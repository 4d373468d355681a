// Stand-in for the host app's live plug-in core.
package com.yymobile.core.mobilelive;

public interface ILivePluginCore {
    void setFromFeedBack(boolean fromFeedBack);
}
