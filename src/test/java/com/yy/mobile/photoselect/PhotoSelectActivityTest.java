/*
 * Runs PhotoSelectActivity under Robolectric against a seeded media store. seed adds four photos
 * with rising modified values in Camera and Screenshots, then deletes the newest file, so the list
 * must skip files that no longer exist. The first test covers the grid and its order, the capture
 * flow, the album picker and the confirmed cover. The second checks that without storage
 * permission the grid never grows past one cell.
 */
package com.yy.mobile.photoselect;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.mobile.host.MediaHost;
import com.yy.mobile.host.MediaStoreProvider;
import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.testing.Loop;
import com.yy.mobile.util.YYFileUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoSelectActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private File camA, camB, shot;

    @Before
    public void seed() throws Exception {
        // Registers the media provider under the authority "media" before any photo is added.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        File dcim = new File(app.getFilesDir(), "DCIM");
        camA = photo(new File(dcim, "Camera/a.jpg"), 100);
        shot = photo(new File(dcim, "Screenshots/s.jpg"), 200);
        camB = photo(new File(dcim, "Camera/b.jpg"), 300);
        // The file is deleted after it is added, so it stays in the store but is gone from disk.
        assertTrue(photo(new File(dcim, "Camera/gone.jpg"), 400).delete());
    }

    private File photo(File f, long modified) throws Exception {
        // Every photo has the same 64 by 48 size and colour. Only the path and the modified value
        // differ.
        MediaHost.addPhoto(app, f, 64, 48, 0xFF3366CC, modified);
        return f;
    }

    private static RecyclerView list(Activity a, int id, int count) {
        RecyclerView rv = a.findViewById(id);
        // Waits, up to the given limit, for both the adapter count and the laid-out children to
        // match. That way, view holders exist for the clicks that follow.
        assertTrue(Loop.until(() -> rv.getAdapter().getItemCount() == count && rv.getChildCount() == count, 3000));
        return rv;
    }

    private static View cell(RecyclerView rv, int position) {
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.img_photo);
    }

    @Test
    public void listsPicksAlbumsAndHandsBackTheEditedCover() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PhotoSelectActivity a = Robolectric.buildActivity(PhotoSelectActivity.class).setup().get();
        ShadowActivity sa = shadowOf(a);
        // Four cells for three existing photos. The helper's list runs newest first by modified
        // value: 300, 200, 100.
        RecyclerView grid = list(a, R.id.rv_photos, 4);
        List<PhotoInfo> shown = PhotoSelectHelper.getInstance().getPhotoInfos();
        assertArrayEquals(new String[] {camB.getPath(), shot.getPath(), camA.getPath()},
                new String[] {shown.get(0).image, shown.get(1).image, shown.get(2).image});

        // Clicking position 0 must start an image capture whose output URI uses the file provider.
        cell(grid, 0).performClick();
        ShadowActivity.IntentForResult capture = sa.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri out = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.yy.mobile.fileprovider", out.getAuthority());
        // Writes a 20 by 10 JPEG to the temp file named by the output URI, as the camera would.
        try (FileOutputStream os = new FileOutputStream(YYFileUtils.getTempFile(a, out.getLastPathSegment()))) {
            Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        sa.receiveResult(capture.intent, Activity.RESULT_OK, null);
        ImageView edit = a.findViewById(R.id.iv_cover_edit);
        View editRoot = a.findViewById(R.id.cover_edit_root);
        assertEquals(View.VISIBLE, editRoot.getVisibility());
        // The editor shows the captured picture, so its width is 20.
        assertEquals(20, edit.getDrawable().getIntrinsicWidth());
        a.findViewById(R.id.tv_cover_cancel).performClick();
        assertEquals(View.GONE, editRoot.getVisibility());

        a.findViewById(R.id.mTxtBack).performClick();
        // The back control must open the album picker for a result.
        Intent albums = sa.getNextStartedActivityForResult().intent;
        AlbumSelectorActivity picker = Robolectric.buildActivity(AlbumSelectorActivity.class, albums).setup().get();
        RecyclerView rv = list(picker, R.id.rv_albums, 2);
        StringBuilder albumsShown = new StringBuilder();
        for (int id : new int[] {R.id.tv_album_name, R.id.tv_album_count}) {
            for (int i = 0; i < 2; i++) {
                albumsShown.append(((TextView) rv.getChildAt(i).findViewById(id)).getText()).append(' ');
            }
        }
        // Both album names are read first, then both counts.
        assertEquals("Camera Screenshots 3 1 ", albumsShown.toString());
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The picker's result is passed back by hand with receiveResult.
        sa.receiveResult(albums, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // Picking Screenshots leaves two cells, with its single photo first in the helper's list.
        grid = list(a, R.id.rv_photos, 2);
        // Reads the list fetched earlier, so this check relies on the helper refilling that same
        // list.
        assertEquals(shot.getPath(), shown.get(0).image);

        cell(grid, 1).performClick();
        assertEquals(View.VISIBLE, editRoot.getVisibility());
        // Position 1 is now the screenshot, so the editor shows its 64 px width.
        assertEquals(64, edit.getDrawable().getIntrinsicWidth());
        a.findViewById(R.id.tv_cover_confirm).performClick();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, sa.getResultCode());
        // The confirmed cover path must point to a file that decodes as a bitmap.
        String cover = sa.getResultIntent().getStringExtra(PhotoEditController.RESULT_COVER_PATH);
        assertNotNull(BitmapFactory.decodeFile(cover));
    }

    @Test
    public void withoutStoragePermissionNothingIsListed() {
        PhotoSelectActivity a = Robolectric.buildActivity(PhotoSelectActivity.class).setup().get();
        // No permission is granted here, so the grid settles at one cell and must not grow during
        // the wait.
        RecyclerView grid = list(a, R.id.rv_photos, 1);
        assertFalse(Loop.until(() -> grid.getAdapter().getItemCount() > 1, 1000));
    }
}
