/*
 * Checks that each navigation call on the API from CoreApiManager leads to the expected started
 * activity, intent extras and flags, or a change in core state. Results are read from
 * Robolectric's record of activities started by the host activity. nextStarted and assertProfileOf
 * are package-level so that ProgramInfoApiImplTest can reuse them.
 */
package com.yy.mobile.ui.ylink.bridge;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.yy.mobile.host.HostMainActivity;
import com.yy.mobile.plugin.manager.CustomPluginManager;
import com.yy.mobile.testing.Loop;
import com.yy.mobile.ui.feedback.FeedBackActivity;
import com.yy.mobile.ui.profile.anchor.NewPersonPageActivity;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.mobilelive.ILivePluginCore;
import com.yymobile.core.mobilelive.LivePluginCoreImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NavigationUtilApiImplTest {
    private Activity activity;
    private NavigationUtilApi api;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(HostMainActivity.class).setup().get();
        api = CoreApiManager.getInstance().getApi(NavigationUtilApi.class);
    }

    /**
     * Waits up to 5000 for an intent to be recorded; peek leaves it in place, then get removes it,
     * so the next call sees the next intent. If none arrives, the wait's result is ignored and
     * null is returned.
     */
    static Intent nextStarted(Activity activity) {
        Loop.until(() -> shadowOf(activity).peekNextStartedActivity() != null, 5000);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * With a default of 0, a missing uid extra fails for any nonzero uid.
     */
    static void assertProfileOf(long uid, Intent intent) {
        assertEquals(NewPersonPageActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(uid, intent.getLongExtra(NewPersonPageActivity.BUNDLE_ANCHOR_UID, 0));
    }

    @Test
    public void opensProfileFeedbackAndMainTabs() {
        api.toAnchorInfo(activity, 200);
        assertProfileOf(200, nextStarted(activity));

        api.toFeedBack(activity, "me");
        assertEquals(FeedBackActivity.class.getName(), nextStarted(activity).getComponent().getClassName());

        // Masking with these two flags checks that both are set while allowing the intent to carry
        // other flags.
        int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
        api.toMain(activity);
        Intent main = nextStarted(activity);
        assertEquals(HostMainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(flags, main.getFlags() & flags);

        api.toMainTab(activity, "live");
        Intent tab = nextStarted(activity);
        assertEquals(flags, tab.getFlags() & flags);
        assertEquals("live", tab.getStringExtra("MAIN_TAB_ID"));
        api.toMainTab(activity, 2);
        // The default of -1 means a missing index extra can't pass as 2.
        assertEquals(2, nextStarted(activity).getIntExtra("MAIN_TAB_INDEX", -1));
    }

    @Test
    public void bindPhoneMarksLivePluginFromFeedback() {
        api.toBindPhoneNumberActivity(activity, true);
        LivePluginCoreImpl live = (LivePluginCoreImpl) ICoreManagerBase.getCore(ILivePluginCore.class);
        // Binding with the feedback flag true is expected to leave TRUE in the live plugin core.
        assertEquals(Boolean.TRUE, live.getFromFeedBack());
    }

    @Test
    public void navToPluginBridgeActivatesPluginThenRoutes() {
        // Encoding keeps the inner ? and = inside the pluginAction value, so they don't split into
        // parameters of the outer route.
        String action = Uri.encode("/User/View?extra_anchor_uid=200");
        api.navTo(activity, "/PluginBridge/Entry?pluginId=p1&pluginAction=" + action);
        assertProfileOf(200, nextStarted(activity));
        assertEquals(Collections.singletonList("p1"), CustomPluginManager.getActivatedPlugins());

        api.navTo(activity, "/PluginBridge/Entry?pluginAction=" + action);
        // A condition that never holds turns Loop.until into a fixed 300 wait, giving a late
        // intent time to arrive.
        Loop.until(() -> false, 300);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Without pluginId nothing is started and nothing is activated, so the list still holds
        // only p1.
        assertEquals(1, CustomPluginManager.getActivatedPlugins().size());
    }
}
