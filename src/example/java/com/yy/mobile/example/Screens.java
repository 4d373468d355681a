/*
 * Builds each named example screen for RunScreen from seeded data and returns the root view to
 * capture. open switches on the screen name, turns the optional input string into that screen's
 * parameters, using a default when it is empty, and drives the activity or fragment through
 * Robolectric. Names starting with dialog- go to dialog, which shows one of the dialog classes
 * over a fresh HostMainActivity through the DialogLinkManager. Listener arguments come from log, a
 * dynamic proxy that prints each callback, and some screens also print what the faked network or
 * web view received.
 */
package com.yy.mobile.example;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.host.HostMainActivity;
import com.yy.mobile.host.HostWebViewFragment;
import com.yy.mobile.host.MediaHost;
import com.yy.mobile.host.MediaStoreProvider;
import com.yy.mobile.host.ProfileHost;
import com.yy.mobile.http.ProxyServer;
import com.yy.mobile.photoselect.PhotoSelectActivity;
import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.testing.Loop;
import com.yy.mobile.ui.dialog.IDialogLinkManagerCore;
import com.yy.mobile.ui.feedback.FeedBackActivity;
import com.yy.mobile.ui.home.command.YYCommandInfo;
import com.yy.mobile.ui.home.command.YYCommandPopupComponent;
import com.yy.mobile.ui.profile.anchor.NewPersonPageActivity;
import com.yy.mobile.ui.profile.photo.PhotoPagerActivity;
import com.yy.mobile.ui.profile.takephoto.PictureTakerActivity;
import com.yy.mobile.ui.utils.dialog.BaseDialog;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.utils.dialog.OkCancelDialogListener;
import com.yy.mobile.ui.widget.dialog.DynamicTokenLoginDialog;
import com.yy.mobile.ui.widget.dialog.PayingDialog;
import com.yy.mobile.ui.widget.dialog.PicLoginDialog;
import com.yy.mobile.ui.widget.dialog.SimpleNumberInputDialog;
import com.yy.mobile.ui.widget.dialog.TipProgressDialog;
import com.yy.mobile.ui.widget.dialog.TitleAndMessageKnownDialog;
import com.yy.mobile.ui.widget.dialog.TitleMessageClickableOkCancelDialog;
import com.yy.mobile.ui.widget.dialog.UpdateDialog;
import com.yy.mobile.ui.widget.dialog.YY1931ShortCutDialog;
import com.yy.mobile.ui.widget.dialog.YY1931UploadDialog;
import com.yymobile.core.ICoreManagerBase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.Arrays;

import static java.nio.charset.StandardCharsets.UTF_8;

import static org.robolectric.Shadows.shadowOf;

final class Screens {
    private Screens() {
    }

    static View open(String screen, String input) throws Exception {
        switch (screen) {
            case "profile": {
                // Input is the anchor uid, 200 when empty, and a non-numeric input throws
                // NumberFormatException; the value given to LoginUtil.signIn is 100, so the
                // default anchor differs from it.
                long uid = input.isEmpty() ? 200 : Long.parseLong(input);
                LoginUtil.signIn(100);
                ProfileHost.User anchor = ProfileHost.seedUser(uid, "Lucky Star").labels("Singer", "Dancer", "Gamer");
                anchor.fans = 1234;
                anchor.nobleLevel = 5;
                anchor.topSid = 300;
                anchor.subSid = 301;
                Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewPersonPageActivity.class)
                        .putExtra(NewPersonPageActivity.BUNDLE_ANCHOR_UID, uid);
                // setup runs create, start and resume, so the returned decor already holds the
                // inflated page.
                return RunScreen.decorOf(Robolectric.buildActivity(NewPersonPageActivity.class, intent).setup().get());
            }
            case "picturetaker": {
                Application app = RuntimeEnvironment.getApplication();
                // The provider has to be registered under its authority before addPhoto inserts
                // the sample picture and before the activity queries it.
                Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStoreProvider.AUTHORITY);
                File picture = new File(app.getFilesDir(), "DCIM/Camera/example.jpg");
                MediaHost.addPhoto(app, picture, 800, 600, 0xFF3366CC, 1);
                // Input is the act_style_key value, 5 when empty.
                int style = input.isEmpty() ? 5 : Integer.parseInt(input);
                Intent intent = new Intent(app, PictureTakerActivity.class)
                        .putExtra("act_style_key", style)
                        .putExtra(PictureTakerActivity.PHOTO_PATH, picture.getPath());
                return RunScreen.decorOf(Robolectric.buildActivity(PictureTakerActivity.class, intent).setup().visible().get());
            }
            case "photoselect": {
                Application app = RuntimeEnvironment.getApplication();
                Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStoreProvider.AUTHORITY);
                // Robolectric reports permissions as denied unless they are granted, so both
                // storage permissions are granted before the launch.
                shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                File dcim = new File(app.getFilesDir(), "DCIM");
                // Input is a comma-separated list of paths under DCIM; the default creates two
                // photos in Camera and one in Screenshots.
                String[] names = (input.isEmpty() ? "Camera/a.jpg,Camera/b.jpg,Screenshots/s.jpg" : input).split(",");
                int[] colours = {0xFFE53935, 0xFF43A047, 0xFF1E88E5, 0xFFFDD835};
                // Colours cycle by i % 4, so a fifth name reuses the first colour; the last
                // argument runs 100, 101, 102 and so on, one per file.
                for (int i = 0; i < names.length; i++) MediaHost.addPhoto(app, new File(dcim, names[i]), 240, 180, colours[i % 4], 100 + i);
                return RunScreen.decorOf(Robolectric.buildActivity(PhotoSelectActivity.class).setup().visible().get());
            }
            case "feedback": {
                ProxyServer server = new ProxyServer(); // the feedback receiver is reached through this machine
                FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().visible().get();
                ((TextView) activity.findViewById(R.id.feedback_content)).setText(input);
                // An empty input returns before any submit; otherwise the click runs the real
                // submit path, and the wait below ends once a toast appears or the limit of 10000
                // passes.
                if (input.isEmpty()) return RunScreen.decorOf(activity);
                activity.findViewById(R.id.feedback_submit).performClick();
                Loop.until(() -> ShadowToast.getTextOfLatestToast() != null, 10000);
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
                // uris, headers and bodies are parallel lists indexed by request, so entry i of
                // each describes the same request recorded by the ProxyServer.
                for (int i = 0; i < server.uris.size(); i++) {
                    String body = new String(server.bodies.get(i), UTF_8);
                    // The nyy value starts after the blank line that follows its name="nyy" part
                    // header, which is why 4 is added to skip the CRLF CRLF, and it ends at the
                    // next CRLF-- boundary.
                    int at = body.indexOf("\r\n\r\n", body.indexOf("name=\"nyy\"")) + 4;
                    System.out.println("received: " + server.headers.get(i).getFirst("Host") + server.uris.get(i) + " hdid=" + server.headers.get(i).getFirst("hdid")
                            + " nyy=" + body.substring(at, body.indexOf("\r\n--", at)));
                }
                return RunScreen.decorOf(activity);
            }
            case "photopager": {
                new ProxyServer(); // the sample photos' host is reached through this machine
                PhotoPagerActivity activity = Robolectric.buildActivity(PhotoPagerActivity.class).setup().visible().get();
                // Input is a page index, and jumping without a smooth scroll makes that page
                // current before the capture.
                if (!input.isEmpty()) ((ViewPager) activity.findViewById(R.id.photo_viewpager)).setCurrentItem(Integer.parseInt(input), false);
                return RunScreen.decorOf(activity);
            }
            case "live": {
                HostMainActivity host = host();
                Fragment live = (Fragment) ARouter.getInstance().build("/test/live").navigation();
                // commitNow attaches the fragment synchronously, so getView is non-null on the
                // following lines.
                host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, live).commitNow();
                // Input holds sid, ssid and template separated by commas, default 1001,1002,tplA;
                // fewer than three parts throw ArrayIndexOutOfBoundsException below.
                String[] in = (input.isEmpty() ? "1001,1002,tplA" : input).split(",");
                View v = live.getView();
                ((TextView) v.findViewById(R.id.live_test_sid1)).setText(in[0]);
                ((TextView) v.findViewById(R.id.live_test_ssid1)).setText(in[1]);
                ((TextView) v.findViewById(R.id.live_test_tpl1)).setText(in[2]);
                v.findViewById(R.id.live_test_start_bt1).performClick();
                return RunScreen.decorOf(host);
            }
            case "command": {
                HostMainActivity host = host();
                String url = input.isEmpty() ? "https://example.com/command.html" : input;
                Bundle bundle = new Bundle();
                bundle.putString(YYCommandInfo.H5_URL, url);
                bundle.putString(YYCommandInfo.JSON, "{\"gift\":7}");
                // The return value of show is printed, and pending transactions are run so that
                // the popup can be found by its tag.
                System.out.println("show: " + YYCommandPopupComponent.Companion.show(bundle));
                host.getSupportFragmentManager().executePendingTransactions();
                Fragment popup = host.getSupportFragmentManager().findFragmentByTag("YYCommandPopupComponent");
                // The popup's child manager must also flush before its HostWebViewFragment can be
                // found in YYCommandContainer.
                popup.getChildFragmentManager().executePendingTransactions();
                WebView web = ((HostWebViewFragment) popup.getChildFragmentManager()
                        .findFragmentById(R.id.YYCommandContainer)).getWebView();
                // The shadow web view loads no pages, so onPageFinished is called by hand to start
                // what the client does after a load; the wait then ends once some JavaScript has
                // been evaluated, or at the limit of 3000.
                shadowOf(web).getWebViewClient().onPageFinished(web, url);
                Loop.until(() -> shadowOf(web).getLastEvaluatedJavascript() != null, 3000);
                System.out.println("web page: " + shadowOf(web).getLastLoadedUrl());
                System.out.println("JSON handed to it: " + shadowOf(web).getLastEvaluatedJavascript());
                return RunScreen.decorOf(host);
            }
            default:
                // substring(7) drops the seven-character dialog- prefix, so dialog-paying selects
                // paying.
                if (screen.startsWith("dialog-")) return dialog(screen.substring(7), input);
                throw new IllegalArgumentException("unknown screen: " + screen);
        }
    }

    private static View dialog(String name, String input) {
        HostMainActivity host = host();
        String text = input.isEmpty() ? "示例" : input;
        // One logging OkCancel listener is shared by the okcancel, update and shortcut dialogs.
        OkCancelDialogListener okCancel = log(OkCancelDialogListener.class);
        BaseDialog dialog;
        switch (name) {
            case "token": dialog = new DynamicTokenLoginDialog(true, true, true, log(DynamicTokenLoginDialog.DynamicTokenLoginDialogListener.class)); break;
            case "paying": dialog = new PayingDialog(text); break;
            case "piclogin": dialog = new PicLoginDialog(text, "确定", "取消", false, null, log(PicLoginDialog.PicLoginDialogListener.class), null); break;
            case "number": dialog = new SimpleNumberInputDialog(text, true, true, 8, log(SimpleNumberInputDialog.InputDialogListener.class)); break;
            case "progress": dialog = new TipProgressDialog(text, true, false, null); break;
            case "known": dialog = new TitleAndMessageKnownDialog("提示", text, true, log(DialogLinkManager.OkDialogListener.class)); break;
            case "okcancel": dialog = new TitleMessageClickableOkCancelDialog("标题", text, "确定", "以后再说吧", false, true, okCancel); break;
            case "update": dialog = new UpdateDialog(false, text, "立即更新", "取消", true, okCancel); break;
            case "shortcut": dialog = new YY1931ShortCutDialog(text, "添加", "取消", true, null, okCancel); break;
            case "upload": dialog = new YY1931UploadDialog(host, log(YY1931UploadDialog.YY1931UploadDialogListener.class)); break;
            default: throw new IllegalArgumentException("unknown dialog: " + name);
        }
        DialogLinkManager manager = ICoreManagerBase.getCore(IDialogLinkManagerCore.class).getDialogLinkManager();
        // The dialog is shown through the manager taken from the core registry, while the host's
        // decor is returned; RunScreen swaps in the dialog's own window when it is showing.
        manager.showDialog(dialog);
        return RunScreen.decorOf(host);
    }

    /**
     * Each call builds a new host activity that is resumed and visible.
     */
    private static HostMainActivity host() {
        return Robolectric.buildActivity(HostMainActivity.class).setup().visible().get();
    }

    @SuppressWarnings("unchecked")
    private static <T> T log(Class<T> type) {
        // Each interface method call prints its name and arguments; boolean methods get true and
        // all others null, so only interfaces whose methods return boolean, void or a reference
        // type avoid a NullPointerException from unboxing.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            System.out.println("listener: " + method.getName() + (args == null ? "()" : Arrays.toString(args)));
            return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
        });
    }
}
