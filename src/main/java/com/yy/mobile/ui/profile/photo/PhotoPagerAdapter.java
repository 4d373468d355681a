/*
 * Pages through a JSON array of photos, one full-size ImageView per page, and loads each entry's
 * pUrl with Glide. The page count is the array length, read on each call. Each page object is its
 * own view, which destroyItem clears from Glide and then removes.
 */
package com.yy.mobile.ui.profile.photo;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import org.json.JSONArray;
import org.json.JSONObject;

public class PhotoPagerAdapter extends PagerAdapter {

    private static final int PLACEHOLDER_COLOR = 0xFF444444;

    private final Context mContext;
    /**
     * Not copied, so getCount reads the live length of the array it was given.
     */
    private final JSONArray mPhotos;

    public PhotoPagerAdapter(Context context, JSONArray photos) {
        mContext = context;
        mPhotos = photos;
    }

    @Override
    public int getCount() {
        return mPhotos.length();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the view itself, so an identity check is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        JSONObject photo = mPhotos.optJSONObject(position);
        // A missing or non-object entry gives an empty URL instead of throwing.
        String url = photo == null ? "" : photo.optString("pUrl");
        Glide.with(mContext).load(url)
                .apply(new RequestOptions().placeholder(new ColorDrawable(PLACEHOLDER_COLOR))
                        .error(new ColorDrawable(PLACEHOLDER_COLOR)))
                .into(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Clearing first cancels any pending load, so it cannot fill a removed view.
        Glide.with(mContext).clear((View) object);
        container.removeView((View) object);
    }
}
