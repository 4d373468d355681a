package com.yy.mobile.ui.profile.photo;

import android.support.v4.view.ViewPager;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class PhotoPagerActivityTest {
    private static final String THIRD = "http://images.cdn.example/group16/M00/69/B8/d7wtWVH6nAwAAAAAAAA4ZiPtY-s448.jpg";

    @Test
    public void pagesThroughSamplePhotos() throws Exception {
        try (ProxyServer server = new ProxyServer()) {
            PhotoPagerActivity activity = Robolectric.buildActivity(PhotoPagerActivity.class).setup().visible().get();
            assertEquals("照片 1", ((TextView) activity.findViewById(R.id.photo_Info)).getText().toString());
            ViewPager pager = activity.findViewById(R.id.photo_viewpager);
            assertEquals(100, pager.getAdapter().getCount());
            assertTrue(Loop.until(() -> server.uris.size() >= 2, 10000));
            assertFalse(server.uris.contains(THIRD));
            pager.setCurrentItem(7, false);
            assertTrue(server.uris.toString(), Loop.until(() -> server.uris.contains(THIRD), 10000));
            assertTrue(Loop.until(() -> server.uris.size() >= 5, 10000));

            activity.findViewById(R.id.photo_download_btn).performClick();
            assertEquals("DowanloadButton clicked!", ShadowToast.getTextOfLatestToast());
            activity.findViewById(R.id.photo_share_btn).performClick();
            assertEquals("ShareButton clicked!", ShadowToast.getTextOfLatestToast());
        }
    }
}
