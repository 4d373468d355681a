/*
 * Exercises the feedback screen end to end against a local ProxyServer that records each request's
 * headers, URI and body. Each test opens the activity with open(), which fills in a contact and
 * answers the picture-picker launch with one path. submit() then types text and presses send, and
 * the outcome is read from the latest toast and the recorded requests. The multipart upload is
 * split by parts(), so the JSON field and the zip of logs and pictures can be checked separately.
 */
package com.yy.mobile.ui.feedback;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.host.ProfileHost;
import com.yy.mobile.http.ProxyServer;
import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.testing.Loop;
import com.yy.mobile.ui.profile.takephoto.PictureTakerActivity;
import com.yy.mobile.ui.profile.takephoto.TakePhotoController;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.statistic.IHiidoStatisticCore;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {
    /**
     * A new server is made per test and closed after it, so bodies, headers and uris hold only
     * that test's requests; setting status changes the reply code.
     */
    private ProxyServer server;

    @Before
    public void setUp() throws Exception {
        server = new ProxyServer();
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    @Test
    public void postsTextContactLogsAndPicture() throws Exception {
        MLog.info("FeedBackActivityTest", "a line for the log file");
        // Seeds user 42 with yyId 9042 and signs in as that user, which gives the uid and yyId
        // values asserted in the JSON data.
        ProfileHost.seedUser(42, "Ann").yyId = 9042;
        LoginUtil.signIn(42);
        FeedBackActivity activity = open(picture("pic.png").getPath());
        submit(activity, "the app crashed");
        assertTrue(Loop.until(() -> "感谢您的反馈，我们会认真考虑您的意见".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(1, server.bodies.size());
        // Joining the Host header with the request URI checks host and path together in one
        // assertion.
        assertEquals("feedback-receiver.example/userFeedback", server.headers.get(0).getFirst("Host") + server.uris.get(0));
        assertEquals(ICoreManagerBase.getCore(IHiidoStatisticCore.class).getHdid(), server.headers.get(0).getFirst("hdid"));
        // Parts are keyed by filename when one is given and by field name otherwise, hence the
        // keys nyy and logsZip.zip.
        Map<String, byte[]> parts = parts(server.headers.get(0).getFirst("Content-Type"), server.bodies.get(0));
        JSONObject nyy = new JSONObject(new String(parts.get("nyy"), UTF_8));
        assertEquals("unionyy-android", nyy.getString("appId"));
        JSONObject data = nyy.getJSONObject("data");
        assertEquals("the app crashed", data.getString("feedback"));
        assertEquals("qq 12345", data.getString("contactInfo"));
        assertEquals("42", data.getString("uid"));
        assertEquals("9042", data.getString("yyId"));
        assertEquals("official", data.getString("marketChannel"));
        assertTrue(data.getString("productVer").length() > 0);
        String entries = "";
        ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(parts.get("logsZip.zip")));
        // Each entry name is followed by one space, e.g. "logs/a.txt pictures/pic.png ", which is
        // the shape the pattern below matches, with a log file before the picture.
        for (ZipEntry e; (e = zip.getNextEntry()) != null; ) entries += e.getName() + " ";
        assertTrue(entries, entries.matches("(.* )?logs/[^ ]+\\.txt .*pictures/pic\\.png "));
    }

    @Test
    public void emptyTextSendsNothingAndServerErrorToastsFailure() throws Exception {
        // Every upload in this test now gets a 500 reply.
        server.status = 500;
        FeedBackActivity activity = open(picture("pic.png").getPath());
        // Whitespace-only text is refused locally with a prompt toast and sends no request.
        submit(activity, "  ");
        assertTrue(Loop.until(() -> "请输入反馈内容".equals(ShadowToast.getTextOfLatestToast()), 3000));
        submit(activity, "slow");
        // The 500 reply shows up as failure code 4 in the toast.
        assertTrue(Loop.until(() -> "反馈失败（4），请联系客服".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // Exactly one body was recorded, so the blank submit reached no server.
        assertEquals(1, server.bodies.size());
    }

    @Test
    public void unreadablePictureFailsLogCollection() {
        // The picture path names a file that is never written, so building the upload fails before
        // any request; the toast shows code 1 and no body is recorded.
        FeedBackActivity activity = open(new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.png").getPath());
        submit(activity, "slow");
        assertTrue(Loop.until(() -> "反馈失败（1），请联系客服".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertTrue(server.bodies.isEmpty());
    }

    private static FeedBackActivity open(String picture) {
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.feedback_contact)).setText("qq 12345");
        activity.findViewById(R.id.feedback_add_picture).performClick();
        // Pressing add-picture starts the picker for a result; the loop waits until that launch is
        // recorded.
        assertTrue(Loop.until(() -> shadowOf(activity).peekNextStartedActivityForResult() != null, 5000));
        Intent taker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PictureTakerActivity.class.getName(), taker.getComponent().getClassName());
        // Both extras must equal 2; the default 0 makes a missing extra fail.
        assertEquals(2, taker.getIntExtra("take_photo_method_key", 0));
        assertEquals(2, taker.getIntExtra("act_style_key", 0));
        // Replies RESULT_OK with a one-element path array, in the form PictureTakerActivity
        // returns.
        shadowOf(activity).receiveResult(taker, Activity.RESULT_OK,
                new Intent().putExtra(TakePhotoController.RESULT_PATHS, new String[] { picture }));
        return activity;
    }

    private static void submit(FeedBackActivity activity, String text) {
        ((TextView) activity.findViewById(R.id.feedback_content)).setText(text);
        activity.findViewById(R.id.feedback_submit).performClick();
    }

    private static File picture(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // Writes a few bytes so the path exists and can be read into the zip.
        Files.write(f.toPath(), new byte[] { (byte) 0x89, 'P', 'N', 'G' });
        return f;
    }

    private static Map<String, byte[]> parts(String contentType, byte[] body) {
        // Takes the header value after "boundary=" (9 characters) and prefixes "--" to match
        // delimiter lines, e.g. boundary=abc gives --abc.
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
        Map<String, byte[]> out = new HashMap<>();
        // ISO-8859-1 maps each byte to one char and back, so binary zip data survives the string
        // split unchanged.
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote(boundary))) {
            // Pieces with no blank line ending their headers, such as the empty preamble and the
            // closing "--" tail, are skipped.
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            Matcher m = Pattern.compile("name=\"([^\"]+)\"(; filename=\"([^\"]+)\")?").matcher(part.substring(0, head));
            assertTrue(m.find());
            // The payload runs from just after the blank line up to the CRLF before the next
            // delimiter, which the length minus 2 cuts off.
            out.put(m.group(3) != null ? m.group(3) : m.group(1), part.substring(head + 4, part.length() - 2).getBytes(ISO_8859_1));
        }
        return out;
    }
}
