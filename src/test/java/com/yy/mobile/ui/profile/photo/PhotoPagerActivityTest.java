/*
 * Opens the photo pager with native graphics and a local ProxyServer answering image requests. It
 * checks the caption, a page count of 100, and the colour drawn at the pager's centre, first for
 * the opening page and then after jumping to item 7. The expected colours are the top-left pixels
 * of two sample files decoded from disk. shown() renders the whole window into a bitmap and reads
 * the pixel at the pager's centre. Finally, the download and share buttons are checked by the
 * toasts they show.
 */
package com.yy.mobile.ui.profile.photo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.yy.mobile.http.ProxyServer;
import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.testing.Loop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class PhotoPagerActivityTest {
    private static final String FIRST = "stubs/web/group10/M00/04/61/3oZCbE_j5V8AAAAAAAA2YXSJ2_U084_min.jpg";
    private static final String THIRD = "stubs/web/group16/M00/69/B8/d7wtWVH6nAwAAAAAAAA4ZiPtY-s448.jpg";

    @Test
    public void pagesThroughSamplePhotos() throws Exception {
        // try-with-resources closes the server even when an assertion fails.
        try (ProxyServer server = new ProxyServer()) {
            PhotoPagerActivity activity = Robolectric.buildActivity(PhotoPagerActivity.class).setup().visible().get();
            assertEquals("照片 1", ((TextView) activity.findViewById(R.id.photo_Info)).getText().toString());
            ViewPager pager = activity.findViewById(R.id.photo_viewpager);
            assertEquals(100, pager.getAdapter().getCount());
            int first = BitmapFactory.decodeFile(FIRST).getPixel(0, 0);
            int third = BitmapFactory.decodeFile(THIRD).getPixel(0, 0);
            assertTrue(Loop.until(() -> shown(pager) == first, 10000));
            // Jumping without smooth scroll makes item 7 current at once, so the check below only
            // waits for its image to load.
            pager.setCurrentItem(7, false);
            // On timeout, the failure message lists the URIs the server received, which shows
            // which images were requested.
            assertTrue(server.uris.toString(), Loop.until(() -> shown(pager) == third, 10000));

            activity.findViewById(R.id.photo_download_btn).performClick();
            assertEquals("DowanloadButton clicked!", ShadowToast.getTextOfLatestToast());
            activity.findViewById(R.id.photo_share_btn).performClick();
            assertEquals("ShareButton clicked!", ShadowToast.getTextOfLatestToast());
        }
    }

    private static int shown(View pager) {
        View root = pager.getRootView();
        // Draws the root view rather than the pager, so the pixel comes from the composed window
        // at window coordinates.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        int[] at = new int[2];
        pager.getLocationInWindow(at);
        // Samples the pager's centre in window coordinates, e.g. a 360x400 pager at (0,100) gives
        // the pixel at (180,300).
        return bitmap.getPixel(at[0] + pager.getWidth() / 2, at[1] + pager.getHeight() / 2);
    }
}
