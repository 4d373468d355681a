// Stand-in for the host app's image size settings, handed on to Glide.
package com.yy.mobile.image;

public class ImageConfig {
    private final int mWidth;
    private final int mHeight;

    public ImageConfig(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    public static ImageConfig smallImageConfig() {
        return new ImageConfig(200, 200);
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }
}
