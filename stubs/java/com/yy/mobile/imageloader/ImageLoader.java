// Stand-in for the host app's image loader, handing on to Glide.
package com.yy.mobile.imageloader;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.yy.mobile.image.ImageConfig;

public class ImageLoader {
    public static void loadImage(String path, ImageView view, ImageConfig config, int defaultRes) {
        Glide.with(view.getContext())
                .load(path)
                .apply(new RequestOptions().override(config.getWidth(), config.getHeight())
                        .placeholder(defaultRes).error(defaultRes))
                .into(view);
    }
}
