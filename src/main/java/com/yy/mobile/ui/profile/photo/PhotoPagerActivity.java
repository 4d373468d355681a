/*
 * Shows a swipeable pager over 100 photo entries built in code, each a JSONObject whose "pUrl"
 * field comes from getPhotoUrl and cycles through five URLs. setupViews builds that array, hands
 * it to PhotoPagerAdapter, sets the caption text, and wires the download and share buttons, which
 * only show a toast.
 */
package com.yy.mobile.ui.profile.photo;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.log.MLog;

import org.json.JSONArray;
import org.json.JSONObject;

public class PhotoPagerActivity extends Activity {

    private static final String TAG = "PhotoPagerActivity";
    /**
     * The number of entries generated. Since there are only five URLs, entry i always gets URL i %
     * 5.
     */
    private static final int PHOTO_COUNT = 100;

    private ViewPager mViewPager;
    private PhotoPagerAdapter mViewPagerAdapter;
    private JSONArray mJsonArray;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_photo_viewpager);
        setupViews();
    }

    private void setupViews() {
        mJsonArray = new JSONArray();
        for (int i = 0; i < PHOTO_COUNT; i++) {
            JSONObject jsonObject = new JSONObject();
            // If a put throws, the error is logged and that entry is skipped, so the array can
            // then hold fewer than PHOTO_COUNT entries.
            try {
                jsonObject.put("pUrl", getPhotoUrl(i));
                mJsonArray.put(jsonObject);
            } catch (Throwable t) {
                MLog.error(TAG, t);
            }
        }

        TextView photoInfoTv = findViewById(R.id.photo_Info);
        // The caption is set once to the first photo's label in white.
        photoInfoTv.setText("照片 1");
        photoInfoTv.setTextColor(Color.WHITE);
        mViewPager = findViewById(R.id.photo_viewpager);
        // The adapter receives the activity and the whole generated array, and the pager shows one
        // page per array entry.
        mViewPagerAdapter = new PhotoPagerAdapter(this, mJsonArray);
        mViewPager.setAdapter(mViewPagerAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });

        Button photoDownloadBtn = findViewById(R.id.photo_download_btn);
        photoDownloadBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Toast.makeText(PhotoPagerActivity.this, "DowanloadButton clicked!", 0).show();
            }
        });

        Button photoShareBtn = findViewById(R.id.photo_share_btn);
        photoShareBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Toast.makeText(PhotoPagerActivity.this, "ShareButton clicked!", 0).show();
            }
        });
    }

    private String getPhotoUrl(int index) {
        String urls[] = {"http://images.cdn.example/group10/M00/04/61/3oZCbE_j5V8AAAAAAAA2YXSJ2_U084_min.jpg",
                "http://images.cdn.example/group16/M00/14/AA/d7wtWVGtocYAAAAAAAApmTIQ8gI236.jpg",
                "http://images.cdn.example/group16/M00/69/B8/d7wtWVH6nAwAAAAAAAA4ZiPtY-s448.jpg",
                "http://images.cdn.example/group16/M00/69/B8/d7wtWVH6m-4AAAAAAAA6wUZCo_4708.jpg",
                "http://images.cdn.example/group16/M00/5F/46/d7wtWVHxgWsAAAAAAABKWz7b03g530.jpg"
        };
        // The modulo wraps any index onto the five URLs. For example, index 12 gives 12 % 5 = 2,
        // which is the third URL. A negative index would give a negative remainder and an
        // out-of-bounds exception, but setupViews passes only 0 to 99.
        return urls[index % urls.length];
    }
}
