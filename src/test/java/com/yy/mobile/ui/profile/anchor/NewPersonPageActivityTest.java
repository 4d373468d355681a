/*
 * Covers the anchor profile page on a fixed 360x640 dp screen. seed() signs in user 100 and seeds
 * two anchors. Anchor 200 is live, with labels, fans, noble level and channel ids; anchor 201 has
 * only a room id. Tests open the page by route or intent, let the main looper run 100 ms with
 * settle(), and then check several behaviours. These include the shown profile, the subscribe
 * toggle and its confirm dialog, entering live, the sticky title bar, kick-off on password change,
 * ignoring events for other uids, the offline case, and the per-flavor resources and share action.
 */
package com.yy.mobile.ui.profile.anchor;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.unionyy.mobile.spdt.Spdt;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.host.ProfileHost;
import com.yy.mobile.plugin.main.events.IAuthClient_onModifyPwdKickOff_EventArgs;
import com.yy.mobile.plugin.main.events.IProfileClient_onQueryFansNum_EventArgs;
import com.yy.mobile.plugin.main.events.ISubscribeClient_onSubscribeResult_EventArgs;
import com.yy.mobile.plugin.main.events.IUserClient_onRequestDetailUserInfo_EventArgs;
import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.testing.Loop;
import com.yy.mobile.ui.utils.share.DefaultShareAction;
import com.yy.mobile.ui.utils.share.MeipaiShareAction;
import com.yy.mobile.ui.utils.share.SpdtShareAction$$SpdtFactory;
import com.yy.mobile.ui.utils.share.XiaomiShareAction;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.union.LaotieResource;
import com.yy.mobile.union.MIResource;
import com.yy.mobile.union.UnionResource$$SpdtFactory;
import com.yymobile.core.CoreManager;
import com.yymobile.core.basechannel.IChannelLinkCore;
import com.yymobile.core.user.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import mobile.yy.com.nestedtouch.StickyNestedLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class NewPersonPageActivityTest {
    private Application app;

    @Before
    public void seed() {
        app = RuntimeEnvironment.getApplication();
        LoginUtil.signIn(100);
        // Three labels here give the three rows asserted later, with Dancer in the second
        // position.
        ProfileHost.User anchor = ProfileHost.seedUser(200, "Lucky Star").labels("Singer", "Dancer", "Gamer");
        anchor.fans = 1234;
        anchor.nobleLevel = 5;
        // These are the top and sub ids that entering live from anchor 200's page must join.
        anchor.topSid = 300;
        anchor.subSid = 301;
        // Anchor 201 has no channel ids, so entering live from its page is expected to use room id
        // 500 as both top and sub id.
        ProfileHost.seedUser(201, "Quiet Room").roomId = 500;
    }

    @Test
    public void routeShowsAnchorSubscribesEntersLiveAndScrolls() {
        // Navigating by route with the uid extra records a started activity on the application;
        // that recorded intent is then used to build the real activity.
        ARouter.getInstance().build("/User/View").withLong(NewPersonPageActivity.BUNDLE_ANCHOR_UID, 200).navigation(app);
        assertTrue(Loop.until(() -> shadowOf(app).peekNextStartedActivity() != null, 3000));
        NewPersonPageActivity a = Robolectric.buildActivity(NewPersonPageActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().recreate().get();
        settle();
        assertEquals(1, a.getSupportFragmentManager().getFragments().size());
        assertEquals("Lucky Star", text(a, R.id.person_page_nick));
        assertEquals("粉丝：1234", text(a, R.id.person_page_fans));
        assertEquals("贵族等级：5", text(a, R.id.person_page_noble));
        RecyclerView labels = a.findViewById(R.id.person_page_labels);
        // The child count only includes laid-out rows, so all three labels must fit on the
        // fixed-size screen.
        assertEquals(3, labels.getChildCount());
        assertEquals("Dancer", ((TextView) labels.getChildAt(1).findViewById(R.id.label_tv)).getText().toString());

        // The first click subscribes straight away without a dialog, and the button text changes
        // once the result settles.
        a.findViewById(R.id.person_page_subscribe).performClick();
        settle();
        assertTrue(ProfileHost.isSubscribed(100, 200));
        assertEquals("已订阅", text(a, R.id.person_page_subscribe));
        // When already subscribed, a click opens a confirm dialog: cancel keeps the subscription
        // and ok removes it.
        a.findViewById(R.id.person_page_subscribe).performClick();
        a.getDialogLinkManager().mDialog.findViewById(R.id.host_dialog_cancel).performClick();
        settle();
        assertTrue(ProfileHost.isSubscribed(100, 200));
        a.findViewById(R.id.person_page_subscribe).performClick();
        a.getDialogLinkManager().mDialog.findViewById(R.id.host_dialog_ok).performClick();
        settle();
        assertFalse(ProfileHost.isSubscribed(100, 200));
        assertEquals("订阅", text(a, R.id.person_page_subscribe));

        // Entering live joins anchor 200's channel with source 12004 and records one statistic
        // carrying the anchor uid.
        a.findViewById(R.id.person_page_enter_live).performClick();
        IChannelLinkCore channel = CoreManager.getCore(IChannelLinkCore.class);
        assertTrue(channel.isInChannel());
        assertEquals(300, channel.getCurrentTopSid());
        assertEquals(301, channel.getCurrentSubSid());
        assertEquals("12004", channel.getCurrentSrc());
        // The list's string form must show exactly one recorded event, with key1 set to the anchor
        // uid 200.
        assertEquals("[10101/0006 {key1=200}]", ProfileHost.sentStatistics().toString());

        StickyNestedLayout sticky = a.findViewById(R.id.mStickyNestedLayout);
        SimpleTitleBar bar = a.findViewById(R.id.mStickyTitleBar);
        // Scrolling 10000 px, far past the header, brings out the centred title; scrolling back to
        // 0 hides it again.
        sticky.scrollTo(0, 10000);
        assertTrue(bar.getCenterTitleTextView().isShown());
        assertEquals("Lucky Star", bar.getCenterTitleTextView().getText().toString());
        sticky.scrollTo(0, 0);
        assertFalse(bar.getCenterTitleTextView().isShown());

        // A password-change kick-off event must finish the page at once, without a settle.
        RxBus.getDefault().post(new IAuthClient_onModifyPwdKickOff_EventArgs());
        assertTrue(a.isFinishing());
    }

    @Test
    public void notLiveAnchorJoinsRoomAndOtherUidsAreIgnored() {
        NewPersonPageActivity a = open(201);
        UserInfo other = new UserInfo();
        other.nickName = "Someone Else";
        // Events for uid 999 must not overwrite anchor 201's page, so the nick, fans and subscribe
        // state keep their own values.
        RxBus.getDefault().post(new IUserClient_onRequestDetailUserInfo_EventArgs(999, other));
        RxBus.getDefault().post(new IProfileClient_onQueryFansNum_EventArgs(999, 7));
        RxBus.getDefault().post(new ISubscribeClient_onSubscribeResult_EventArgs(999, true));
        settle();
        assertEquals("Quiet Room", text(a, R.id.person_page_nick));
        // Fans read 0 because anchor 201 was seeded without fans.
        assertEquals("粉丝：0", text(a, R.id.person_page_fans));
        assertEquals("订阅", text(a, R.id.person_page_subscribe));

        a.findViewById(R.id.person_page_enter_live).performClick();
        IChannelLinkCore channel = CoreManager.getCore(IChannelLinkCore.class);
        assertEquals(500, channel.getCurrentTopSid());
        assertEquals(500, channel.getCurrentSubSid());
    }

    @Test
    public void withoutNetworkEnterLiveAndSubscribeOnlyToast() {
        NewPersonPageActivity a = open(200);
        // The network goes away only after the page has loaded, so just the two button actions
        // meet the offline state.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        a.findViewById(R.id.person_page_enter_live).performClick();
        a.findViewById(R.id.person_page_subscribe).performClick();
        settle();
        assertEquals(app.getString(R.string.str_network_not_capable), ShadowToast.getTextOfLatestToast());
        assertFalse(CoreManager.getCore(IChannelLinkCore.class).isInChannel());
        assertFalse(ProfileHost.isSubscribed(100, 200));
        // Neither action may have any effect: no channel joined, no subscription and no statistic
        // recorded.
        assertTrue(ProfileHost.sentStatistics().isEmpty());
    }

    @Test
    public void flavorsPickResourcesAndShareAction() {
        // Each index lines up across the arrays: flavor, resource class (null when the factory
        // creates none), share action, root background, subscribe text color and button selector.
        String[] flavors = {"xiaomi", "laotie", "meipai"};
        Class<?>[] resources = {MIResource.class, LaotieResource.class, null};
        Class<?>[] shares = {XiaomiShareAction.class, DefaultShareAction.class, MeipaiShareAction.class};
        int[] backgrounds = {R.color.main_bg_color_mi, R.color.main_bg_color_lt, R.color.profile_page_bg};
        int[] textColors = {R.color.black, R.color.white, R.color.white};
        int[] selectors = {R.drawable.mn_btn_yellow_person_page_selector_mi, R.drawable.mn_btn_yellow_person_page_selector,
                R.drawable.profile_subscribe_btn_bg};
        try {
            for (int i = 0; i < flavors.length; i++) {
                // The flavor system property decides what each generated factory creates; finally
                // clears it so later tests see no flavor.
                System.setProperty(Spdt.FLAVOR_PROPERTY, flavors[i]);
                Object resource = new UnionResource$$SpdtFactory().create();
                if (resources[i] == null) assertNull(resource);
                else assertEquals(resources[i], resource.getClass());
                assertEquals(shares[i], new SpdtShareAction$$SpdtFactory().create().getClass());

                NewPersonPageActivity a = open(200);
                assertEquals(app.getColor(backgrounds[i]),
                        ((ColorDrawable) a.findViewById(R.id.person_page_root).getBackground()).getColor());
                TextView subscribe = a.findViewById(R.id.person_page_subscribe);
                assertEquals(app.getColor(textColors[i]), subscribe.getCurrentTextColor());
                // getCreatedFromResId tells which drawable resource the button background was
                // inflated from.
                assertEquals(selectors[i], shadowOf(subscribe.getBackground()).getCreatedFromResId());
            }
        } finally {
            System.clearProperty(Spdt.FLAVOR_PROPERTY);
        }
    }

    /**
     * Opens the page directly by intent with the anchor uid, bypassing the router, and lets queued
     * work settle.
     */
    private NewPersonPageActivity open(long uid) {
        Intent intent = new Intent(app, NewPersonPageActivity.class).putExtra(NewPersonPageActivity.BUNDLE_ANCHOR_UID, uid);
        NewPersonPageActivity a = Robolectric.buildActivity(NewPersonPageActivity.class, intent).setup().get();
        settle();
        return a;
    }

    private static void settle() {
        // Advances the main looper clock by 100 ms, so tasks delayed within that window also run,
        // not just those already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static String text(NewPersonPageActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
