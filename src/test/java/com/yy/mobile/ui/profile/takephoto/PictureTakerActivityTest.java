/*
 * Tests the picture taker activity, which is started with a style, a take-photo method and an
 * optional photo path. It launches a gallery pick or camera capture for a result and returns the
 * chosen paths under RESULT_PATHS. start() builds the activity from those extras. answer() checks
 * the launched action, replies with RESULT_OK, presses ok and returns the paths. Tests cover
 * compression by style, camera output through the file provider, the permission dialog, square
 * clipping, a missing source file and a reply that is not a picture.
 */
package com.yy.mobile.ui.profile.takephoto;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import com.yy.mobile.host.MediaHost;
import com.yy.mobile.host.MediaStoreProvider;
import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.util.YYFileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureTakerActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private PictureTakerActivity start(int style, int method, String path) {
        Intent i = new Intent(app, PictureTakerActivity.class).putExtra("act_style_key", style)
                .putExtra("take_photo_method_key", method).putExtra(PictureTakerActivity.PHOTO_PATH, path);
        return Robolectric.buildActivity(PictureTakerActivity.class, i).setup().get();
    }

    private File jpeg(String name, int w, int h) throws Exception {
        File f = new File(app.getFilesDir(), name);
        jpeg(new FileOutputStream(f), w, h);
        return f;
    }

    /**
     * Writes a blank w by h bitmap as a JPEG at quality 90 and closes the given stream, which may
     * come from a file or a content resolver.
     */
    private static void jpeg(OutputStream os, int w, int h) throws Exception {
        try (OutputStream out = os) {
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    private String[] answer(PictureTakerActivity a, String action, Intent data) {
        ShadowActivity sa = shadowOf(a);
        // Taking the launch off the shadow's queue means each call expects a new one.
        ShadowActivity.IntentForResult sent = sa.getNextStartedActivityForResult();
        assertEquals(action, sent.intent.getAction());
        // The reply is delivered before ok is pressed, and ok must then finish the activity with
        // RESULT_OK.
        sa.receiveResult(sent.intent, Activity.RESULT_OK, data);
        a.findViewById(R.id.picture_taker_ok).performClick();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, sa.getResultCode());
        return sa.getResultIntent().getStringArrayExtra(TakePhotoController.RESULT_PATHS);
    }

    @Test
    public void galleryPickIsCompressedOnlyForStyle1() throws Exception {
        // Registers the media provider under the "media" authority, so content URIs from
        // MediaHost.addPhoto resolve.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        File big = new File(app.getFilesDir(), "DCIM/Camera/big.jpg");
        // Adds a 2000x1000 photo to the media provider and returns its content URI.
        Uri uri = MediaHost.addPhoto(app, big, 2000, 1000, 0xFF00AA00, 5);

        // Style 1 with method 2 compresses: the 2000x1000 photo comes back as a new file at
        // 1280x640, with the long side at 1280 and the 2:1 ratio kept.
        String[] out = answer(start(1, 2, null), Intent.ACTION_PICK, new Intent().setData(uri));
        assertNotEquals(big.getPath(), out[0]);
        Bitmap small = BitmapFactory.decodeFile(out[0]);
        assertEquals("1280x640", small.getWidth() + "x" + small.getHeight());

        // Style 2 with the same method returns the original path unchanged, here passed as a file
        // URI.
        out = answer(start(2, 2, null), Intent.ACTION_PICK, new Intent().setData(Uri.fromFile(big)));
        assertArrayEquals(new String[] {big.getPath()}, out);

        // Style 5 only changes the title and ok-button texts, which are checked without answering
        // the pick.
        PictureTakerActivity five = start(5, 2, null);
        assertEquals("确认图片", ((TextView) five.findViewById(R.id.picture_taker_title)).getText().toString());
        assertEquals("确认", ((TextView) five.findViewById(R.id.picture_taker_ok)).getText().toString());
    }

    @Test
    public void cameraHandsBackWhatItWroteAndNeedsPermission() throws Exception {
        PictureTakerActivity a = start(2, 1, null);
        // Peek leaves the launch queued so answer() can consume it below.
        Intent sent = shadowOf(a).peekNextStartedActivityForResult().intent;
        Uri out = sent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera is told to write through the file provider; the URI's last segment names the
        // temp file that the result must report.
        assertEquals("com.yy.mobile.fileprovider", out.getAuthority());
        File written = YYFileUtils.getTempFile(a, out.getLastPathSegment());
        // Writes a 30x20 JPEG through the content URI, as the camera app would.
        jpeg(app.getContentResolver().openOutputStream(out), 30, 20);
        assertArrayEquals(new String[] {written.getPath()}, answer(a, MediaStore.ACTION_IMAGE_CAPTURE, null));

        // Clearing the package's requested permissions makes the next camera start show a dialog
        // instead of launching; ok on that dialog finishes the activity.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).requestedPermissions =
                new String[0];
        PictureTakerActivity denied = start(2, 1, null);
        assertNull(shadowOf(denied).getNextStartedActivityForResult());
        Dialog dialog = denied.getDialogLinkManager().mDialog;
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.host_dialog_ok).performClick();
        assertTrue(denied.isFinishing());
    }

    @Test
    public void editWithClipPortraitHandsBackASquare() throws Exception {
        // Style 4 with method 1 and an 800x500 file crops to a square whose side is the shorter
        // edge, 500.
        PictureTakerActivity a = start(4, 1, jpeg("wide.jpg", 800, 500).getPath());
        a.findViewById(R.id.picture_taker_ok).performClick();
        String[] out = shadowOf(a).getResultIntent().getStringArrayExtra(TakePhotoController.RESULT_PATHS);
        Bitmap square = BitmapFactory.decodeFile(out[0]);
        assertEquals("500x500", square.getWidth() + "x" + square.getHeight());

        File gone = jpeg("gone.jpg", 40, 40);
        // Style 3 with method 0 gets a file that is deleted before ok is pressed, so the result
        // code is RESULT_FAIL.
        PictureTakerActivity fail = start(3, 0, gone.getPath());
        assertTrue(gone.delete());
        fail.findViewById(R.id.picture_taker_ok).performClick();
        assertEquals(PictureTakerActivity.RESULT_FAIL, shadowOf(fail).getResultCode());
    }

    @Test
    public void aResultThatIsNotAPictureClosesWithNoResult() throws Exception {
        File text = new File(app.getFilesDir(), "note.txt");
        Files.write(text.toPath(), "not a picture".getBytes());
        PictureTakerActivity a = start(1, 2, null);
        ShadowActivity.IntentForResult sent = shadowOf(a).getNextStartedActivityForResult();
        // A file URI pointing at text instead of an image ends the activity as cancelled, with no
        // result intent.
        shadowOf(a).receiveResult(sent.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(text)));
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
        assertNull(shadowOf(a).getResultIntent());
    }
}
