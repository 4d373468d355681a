// Stand-in for the host app's mobile live core: records the person pages asked for inside mobile live.
package com.yymobile.core.mobilelive;

import java.util.ArrayList;
import java.util.List;

public class MobileLiveCoreImpl implements IMobileLiveCore {
    public final List<long[]> shownPersonPages = new ArrayList<>();

    @Override
    public void showPersonPagerInMobileLive(long anchorUid, int channelId) {
        shownPersonPages.add(new long[]{anchorUid, channelId});
    }
}
