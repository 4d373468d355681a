/*
 * Drives the dialog classes through the shared DialogLinkManager at a 360x640dp mdpi screen,
 * always reading views from whichever dialog the manager currently holds in mDialog. Each test
 * shows dialogs in turn, clicks or types into their views, and has every listener append a tag to
 * calls, so a single list comparison checks both which callbacks fired and in what order. The text
 * and click helpers act only on the latest mDialog, so each must run after the showDialog it
 * targets.
 */
package com.yy.mobile.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.mobile.RxBus;
import com.yy.mobile.host.HostMainActivity;
import com.yy.mobile.plugin.main.events.IAuthClient_onHideLoadingProgressbar_EventArgs;
import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.testing.Loop;
import com.yy.mobile.ui.dialog.IDialogLinkManagerCore;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.utils.dialog.OkCancelDialogListener;
import com.yymobile.core.ICoreManagerBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class DialogLibraryTest {
    private HostMainActivity activity;
    private DialogLinkManager manager;
    /**
     * JUnit 4 builds a fresh test instance for each test method, so this log starts empty in every
     * test.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * One listener shared by several dialogs; it only records which button fired, never which
     * dialog.
     */
    private final OkCancelDialogListener okCancel = new OkCancelDialogListener() {
        @Override
        public void onOk() {
            calls.add("ok");
        }

        @Override
        public void onCancel() {
            calls.add("cancel");
        }
    };

    @Before
    public void setUp() {
        // setup() takes the host activity through create, start, resume and visible, so it is on
        // screen before any dialog is shown.
        activity = Robolectric.buildActivity(HostMainActivity.class).setup().get();
        manager = ICoreManagerBase.getCore(IDialogLinkManagerCore.class).getDialogLinkManager();
    }

    /**
     * Reads a TextView in the current mDialog; an id missing from that dialog gives null from
     * findViewById and then a NullPointerException.
     */
    private String text(int id) {
        return ((TextView) manager.mDialog.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        manager.mDialog.findViewById(id).performClick();
    }

    @Test
    public void libraryShowsThroughDialogLinkManager() {
        // With these arguments neither button closes the dialog: both callbacks fire and the
        // dialog is still showing afterwards.
        manager.showDialog(new TitleMessageClickableOkCancelDialog("标题", "正文", "确定", "以后再说吧", false, true, okCancel));
        // Held because the next showDialog replaces mDialog, and the test then checks that this
        // dialog was closed.
        Dialog first = manager.mDialog;
        assertTrue(first.isShowing());
        assertEquals("标题", text(R.id.message));
        assertEquals("正文", text(R.id.message_content));
        // At mdpi with the default font scale, one sp is one pixel, so getTextSize (in pixels)
        // compares directly with 18 and 14.
        assertEquals(18f, ((TextView) first.findViewById(R.id.btn_ok)).getTextSize(), 0.01);
        assertEquals(14f, ((TextView) first.findViewById(R.id.btn_cancel)).getTextSize(), 0.01);
        click(R.id.btn_ok);
        click(R.id.btn_cancel);
        assertEquals(Arrays.asList("ok", "cancel"), calls);
        assertTrue(first.isShowing());

        manager.showDialog(new UpdateDialog(false, "新版本", "更新", "取消", true, okCancel));
        // Showing the update dialog through the manager closes the still-open first dialog.
        assertFalse(first.isShowing());
        assertEquals("新版本", text(R.id.message));
        Dialog update = manager.mDialog;
        // Unlike the first dialog, this one closes on cancel; its callback is the third entry: ok,
        // cancel, cancel.
        click(R.id.btn_cancel);
        assertFalse(update.isShowing());
        assertEquals("cancel", calls.get(2));

        // The known dialog takes a single-action listener; its tag lands at index 3.
        manager.showDialog(new TitleAndMessageKnownDialog("知道了", "说明", true, () -> calls.add("known")));
        click(R.id.btn_ok);
        assertEquals("known", calls.get(3));

        // A null listener is accepted here; only the tip text is checked.
        manager.showDialog(new TipProgressDialog("加载中", true, false, null));
        assertEquals("加载中", text(R.id.tv_tip));
        manager.showDialog(new PayingDialog("支付中"));
        assertEquals("支付中", text(R.id.tv_payingtext));
        // After ok, cancel, cancel and known, the OK click here adds the fifth entry, at index 4.
        manager.showDialog(new YY1931ShortCutDialog("添加到桌面", null, null, true, null, okCancel));
        assertEquals("添加到桌面", text(R.id.message));
        click(R.id.btn_ok);
        assertEquals("ok", calls.get(4));
    }

    @Test
    public void emptyTokenToastsAndStaysOpen() {
        manager.showDialog(new DynamicTokenLoginDialog(true, true, true, new DynamicTokenLoginDialog.DynamicTokenLoginDialogListener() {
            @Override
            public void onOK(String inputCode) {
                calls.add("ok:" + inputCode);
            }

            @Override
            public void onCancle() {
                calls.add("cancel");
            }
        }));
        Dialog dialog = manager.mDialog;
        // With these three flags the error tip is visible as soon as the dialog opens.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.hw_token_error_tip).getVisibility());
        // Neither this click nor the first Enter on an empty field reaches onOK; calls is still
        // empty apart from the later ok:2468.
        click(R.id.btn_ok);
        EditText input = dialog.findViewById(R.id.dynamic_token);
        // A single ACTION_DOWN Enter is enough for the dialog to submit.
        KeyEvent enter = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER);
        input.dispatchKeyEvent(enter);
        assertEquals("请输入验证码！", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // The padded input reaches the listener trimmed to 2468, and a valid code closes the
        // dialog.
        input.setText(" 2468 ");
        input.dispatchKeyEvent(enter);
        assertEquals(Arrays.asList("ok:2468"), calls);
        assertFalse(dialog.isShowing());

        // The subscription is made before the dialog is shown because the bus is a PublishSubject,
        // which never replays earlier events to a new subscriber.
        RxBus.getDefault().register(IAuthClient_onHideLoadingProgressbar_EventArgs.class).subscribe(e -> calls.add("hide"));
        // No listener this time; the OK click and the cancel must still run without one, and the
        // cancel is expected to post the hide event.
        manager.showDialog(new DynamicTokenLoginDialog(true, true, false, null));
        click(R.id.btn_ok);
        manager.mDialog.cancel();
        // Polled rather than read once, since an event posted from off the main thread is queued
        // on the main looper.
        assertTrue(Loop.until(() -> calls.contains("hide"), 1000));
    }

    @Test
    public void picLoginOfflineToastsAndRefreshUpdatesShowingDialog() {
        PicLoginDialog pic = new PicLoginDialog("图片验证码", null, null, false, null, new PicLoginDialog.PicLoginDialogListener() {
            @Override
            public void onConfirm(Dialog dialog, EditText input) {
                calls.add("confirm");
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onChangePic(Dialog dialog) {
                calls.add("change");
            }
        }, null);
        manager.showDialog(pic);
        assertEquals("图片验证码", text(R.id.pic_login_title));
        // The failure message starts INVISIBLE, not GONE, so it keeps its space in the layout.
        assertEquals(View.INVISIBLE, manager.mDialog.findViewById(R.id.pic_login_fail_msg).getVisibility());

        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored once the offline check is done.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // While no network is active, neither OK nor change-picture reaches the listener; each
        // only shows the not-capable toast.
        click(R.id.btn_ok);
        click(R.id.pic_login_change);
        String offline = activity.getString(R.string.str_network_not_capable);
        assertTrue(Loop.until(() -> offline.equals(ShadowToast.getTextOfLatestToast()), 2000));
        assertTrue(calls.isEmpty());
        shadowOf(cm).setActiveNetworkInfo(online);
        click(R.id.btn_ok);
        // Back online, the same OK click reaches onConfirm.
        assertEquals(Arrays.asList("confirm"), calls);

        // An 8x4 bitmap with the failure flag true: on the dialog that is showing, refresh returns
        // true and makes the failure message VISIBLE.
        assertTrue(pic.refreshPicLoginDialog(Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888), true));
        assertEquals(View.VISIBLE, manager.mDialog.findViewById(R.id.pic_login_fail_msg).getVisibility());
    }

    @Test
    public void numberInputKeepsMaxLengthAndConfirmGetsText() {
        manager.showDialog(new SimpleNumberInputDialog("房间号", true, true, 4, new SimpleNumberInputDialog.InputDialogListener() {
            @Override
            public void cancel() {
            }

            @Override
            public boolean confirm(String input) {
                // ArrayList.add always returns true, so confirm always reports success.
                return calls.add(input);
            }
        }));
        EditText input = manager.mDialog.findViewById(R.id.et_input_text);
        // Six digits go in, but the length limit of 4 keeps only 1234, which is what confirm
        // receives.
        input.setText("123456");
        click(R.id.btn_ok);
        assertEquals(Arrays.asList("1234"), calls);
    }

    @Test
    public void uploadListsChoicesAndAChoiceCallsAndDismisses() {
        manager.showDialog(new YY1931UploadDialog(activity, new YY1931UploadDialog.YY1931UploadDialogListener() {
            @Override
            public void onImage() {
                calls.add("image");
            }

            @Override
            public void onVideo() {
                calls.add("video");
            }

            @Override
            public void onAudioTake() {
                calls.add("audio");
            }
        }));
        Dialog popup = manager.mDialog;
        assertTrue(popup instanceof CommonPopupDialog && popup.isShowing());
        LinearLayout list = popup.findViewById(R.id.common_popup_buttons);
        List<String> labels = new ArrayList<>();
        // The labels are collected in child order, so the check below fixes both the set and the
        // order: picture, video, audio.
        for (int i = 0; i < list.getChildCount(); i++) {
            labels.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        assertEquals(Arrays.asList(activity.getString(R.string.str_1931_choice_pic),
                activity.getString(R.string.str_1931_choice_video), activity.getString(R.string.str_1931_choice_audio)), labels);
        // Child 1 is the video choice; clicking it calls onVideo alone and closes the popup.
        list.getChildAt(1).performClick();
        assertEquals(Arrays.asList("video"), calls);
        assertFalse(popup.isShowing());
    }
}
