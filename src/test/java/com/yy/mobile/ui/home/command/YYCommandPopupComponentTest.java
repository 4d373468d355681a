/*
 * Tests the command popup dialog shown through its companion show() over a resumed host activity.
 * open() calls show with a URL-and-JSON bundle and waits until three things hold: the fragment is
 * found by tag, its dialog is showing, and a page fragment sits in the container. The tests then
 * check the URL loaded into the page, the JSON handed to the page after load, and that a second
 * show keeps the same popup. They also check that a close event or the close button removes the
 * popup, and that a paused activity gets none.
 */
package com.yy.mobile.ui.home.command;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.webkit.WebView;

import com.yy.mobile.RxBus;
import com.yy.mobile.event.ui.YYCommandCloseEvent;
import com.yy.mobile.host.HostMainActivity;
import com.yy.mobile.host.HostWebViewFragment;
import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.testing.Loop;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class YYCommandPopupComponentTest {
    private static final String URL = "https://example.com/command.html";
    private static final String JSON = "{\"gift\":7}";

    private ActivityController<HostMainActivity> controller;

    @Before
    public void setUp() {
        // setup() drives the activity to resumed, which show() needs;
        // noResumedActivityShowsNothing pauses it to test the opposite case.
        controller = Robolectric.buildActivity(HostMainActivity.class).setup();
    }

    private static Bundle args() {
        Bundle bundle = new Bundle();
        bundle.putString(YYCommandInfo.H5_URL, URL);
        bundle.putString(YYCommandInfo.JSON, JSON);
        return bundle;
    }

    private YYCommandPopupComponent popup() {
        return (YYCommandPopupComponent) controller.get().getSupportFragmentManager()
                .findFragmentByTag("YYCommandPopupComponent");
    }

    private YYCommandPopupComponent open() {
        assertTrue(YYCommandPopupComponent.Companion.show(args()));
        // The page fragment is checked too because the dialog can be showing before its child
        // fragment is attached.
        assertTrue(Loop.until(() -> popup() != null && popup().getDialog() != null && popup().getDialog().isShowing()
                && popup().getChildFragmentManager().findFragmentById(R.id.YYCommandContainer) != null, 3000));
        return popup();
    }

    @Test
    public void showLoadsPageHandsItJsonAndClosesOnEvent() {
        YYCommandPopupComponent popup = open();
        Fragment page = popup.getChildFragmentManager().findFragmentById(R.id.YYCommandContainer);
        WebView webView = ((HostWebViewFragment) page).getWebView();
        assertEquals(URL, shadowOf(webView).getLastLoadedUrl());

        // Completes the page load by hand through the web view client, which is what leads to the
        // JSON hand-off checked next.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, URL);
        assertTrue(Loop.until(() -> shadowOf(webView).getLastEvaluatedJavascript() != null, 3000));
        // JSONObject.quote turns the JSON text into a quoted, escaped string literal, so the
        // evaluated script must carry it as a string argument.
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains(JSONObject.quote(JSON)));

        // A second show while one popup is open still returns true, but the same instance must
        // stay shown.
        assertTrue(YYCommandPopupComponent.Companion.show(args()));
        Loop.until(() -> false, 100);
        assertSame(popup, popup());
        assertTrue(popup.getDialog().isShowing());

        RxBus.getDefault().post(new YYCommandCloseEvent());
        assertTrue(Loop.until(() -> popup() == null, 3000));
        // The dialog may already be null after the fragment is removed, so either null or not
        // showing passes.
        assertFalse(popup.getDialog() != null && popup.getDialog().isShowing());
    }

    @Test
    public void closeButtonDismisses() {
        YYCommandPopupComponent popup = open();
        popup.getView().findViewById(R.id.YYCommandClose).performClick();
        assertTrue(Loop.until(() -> popup() == null, 3000));
    }

    @Test
    public void noResumedActivityShowsNothing() {
        controller.pause();
        // With no resumed activity, show returns false and no fragment is added under the tag.
        assertFalse(YYCommandPopupComponent.Companion.show(args()));
        Loop.until(() -> false, 100);
        assertEquals(null, popup());
    }
}
