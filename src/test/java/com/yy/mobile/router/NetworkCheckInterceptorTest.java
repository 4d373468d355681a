/*
 * Drives the navigation bridge's anchor-info route twice from a live host activity, switching only
 * the shadow connectivity manager's active network between the calls. When offline, it expects the
 * not-capable toast and no started activity. With a connected Wi-Fi network, it expects an
 * activity started with the anchor uid as an extra. Loop pumps the main looper so that work posted
 * by the route gets to run.
 */
package com.yy.mobile.router;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.yy.mobile.host.HostMainActivity;
import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.testing.Loop;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NetworkCheckInterceptorTest {

    @Test
    public void profileRouteNeedsNetwork() {
        Activity activity = Robolectric.buildActivity(HostMainActivity.class).setup().get();
        NavigationUtilApi api = CoreApiManager.getInstance().getApi(NavigationUtilApi.class);
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        String noNetwork = activity.getString(R.string.str_network_not_capable);

        // A null active network is how the shadow connectivity manager reports being offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        api.toAnchorInfo(activity, 200);
        assertTrue(Loop.until(() -> noNetwork.equals(ShadowToast.getTextOfLatestToast()), 5000));
        // Runs the looper 300 ms more with a condition that never holds, so any late navigation
        // has time to start before the null check below.
        Loop.until(() -> false, 300);
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        api.toAnchorInfo(activity, 200);
        // Peek leaves the recorded intent in place so that the next line can read it.
        assertTrue(Loop.until(() -> shadowOf(activity).peekNextStartedActivity() != null, 5000));
        // The uid 200 passed to toAnchorInfo must come back as the long extra; the default 0 would
        // make a missing extra fail.
        assertEquals(200, shadowOf(activity).getNextStartedActivity().getLongExtra("extra_anchor_uid", 0));
    }
}
