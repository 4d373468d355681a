/*
 * Checks the program-info API: showProfileActivity starts the profile page when its last flag is
 * false, and when it is true hands the uid pair to the mobile-live core without starting any
 * activity. getAnchorNickNameByIM delivers the seeded user's details as an event on the shared
 * RxBus.
 */
package com.yy.mobile.ui.ylink.bridge;

import android.app.Activity;

import com.yy.mobile.RxBus;
import com.yy.mobile.host.HostMainActivity;
import com.yy.mobile.host.ProfileHost;
import com.yy.mobile.plugin.main.events.IUserClient_onRequestDetailUserInfo_EventArgs;
import com.yy.mobile.testing.Loop;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.ProgramInfoApi;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.mobilelive.IMobileLiveCore;
import com.yymobile.core.mobilelive.MobileLiveCoreImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.disposables.Disposable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProgramInfoApiImplTest {
    /**
     * Fetched once per test instance at construction, before any activity is built.
     */
    private final ProgramInfoApi api = CoreApiManager.getInstance().getApi(ProgramInfoApi.class);

    @Test
    public void showProfileOpensPageOrMobileLivePage() {
        Activity activity = Robolectric.buildActivity(HostMainActivity.class).setup().get();
        api.showProfileActivity(activity, 200, 0, false);
        NavigationUtilApiImplTest.assertProfileOf(200, NavigationUtilApiImplTest.nextStarted(activity));

        api.showProfileActivity(activity, 200, 7, true);
        MobileLiveCoreImpl live = (MobileLiveCoreImpl) ICoreManagerBase.getCore(IMobileLiveCore.class);
        assertEquals(1, live.shownPersonPages.size());
        // The live core records the uid and the third argument as one pair: {200, 7}.
        assertArrayEquals(new long[]{200, 7}, live.shownPersonPages.get(0));
        Loop.until(() -> false, 300);
        // No intent appears even after a fixed 300 wait, so the live path replaces the page start.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void anchorNickNameArrivesOnTheBus() {
        // Seeds the user whose nickname the lookup is expected to return.
        ProfileHost.seedUser(200, "Anchor200");
        List<IUserClient_onRequestDetailUserInfo_EventArgs> got = new CopyOnWriteArrayList<>();
        Disposable d = RxBus.getDefault().register(IUserClient_onRequestDetailUserInfo_EventArgs.class).subscribe(got::add);
        api.getAnchorNickNameByIM(200);
        assertTrue(Loop.until(() -> !got.isEmpty(), 5000));
        assertEquals(200, got.get(0).getUserId());
        assertEquals("Anchor200", got.get(0).getInfo().nickName);
        // The bus is a single static instance, so disposing keeps this subscriber from collecting
        // later tests' events.
        d.dispose();
    }
}
