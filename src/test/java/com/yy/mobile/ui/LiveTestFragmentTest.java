/*
 * Gets the live test fragment through its router path, adds it to a host activity, and runs the
 * same steps for each of its two numbered rows. Each row fills in a sid, ssid and template,
 * presses start, and checks the channel core and that row's video view. It then presses stop and
 * checks that both are released. Views are found by composed resource names, so both rows share
 * one loop body.
 */
package com.yy.mobile.ui;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yy.mobile.host.HostMainActivity;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.AudienceVideoManager;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.AudienceVideoView;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.basechannel.IChannelLinkCore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LiveTestFragmentTest {
    @Test
    public void eachRowJoinsChannelAndPlaysItsView() {
        // The route must yield the fragment object itself; the failure message prints whatever
        // came back instead.
        Object fragment = ARouter.getInstance().build("/test/live").navigation();
        assertTrue(String.valueOf(fragment), fragment instanceof LiveTestFragment);
        HostMainActivity activity = Robolectric.buildActivity(HostMainActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, (Fragment) fragment).commitNow();
        View root = ((Fragment) fragment).getView();
        IChannelLinkCore channel = CoreFactory.getCore(IChannelLinkCore.class);
        for (int row = 1; row <= 2; row++) {
            // Mixture is reset to false before each row, so the later true check proves that start
            // set it again.
            AudienceVideoManager.getInstance().setVideoNeedMixture(false);
            ((TextView) view(root, "sid", row)).setText("1001");
            ((TextView) view(root, "ssid", row)).setText(" 1002 ");
            ((TextView) view(root, "tpl", row)).setText("tplA");
            AudienceVideoView video = (AudienceVideoView) view(root, "video_view", row);
            view(root, "start_bt", row).performClick();
            assertTrue(channel.isInChannel());
            assertEquals(1001L, channel.getCurrentTopSid());
            assertEquals(1002L, channel.getCurrentSubSid());
            assertEquals("tplA", channel.getCurrentTemplate());
            assertTrue(AudienceVideoManager.getInstance().isVideoNeedMixture());
            assertTrue(video.isPlaying());
            view(root, "stop_bt", row).performClick();
            assertFalse(channel.isInChannel());
            assertFalse(video.isPlaying());
        }
    }

    /**
     * Builds an id name such as live_test_sid1 for row 1 and resolves it in the app's own package
     * before the lookup.
     */
    private static View view(View root, String name, int row) {
        return root.findViewById(root.getResources().getIdentifier("live_test_" + name + row, "id", root.getContext().getPackageName()));
    }
}
