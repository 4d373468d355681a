package com.yy.mobile.photoselect;

/**
 * 一张本地图片: image is the file path, thumb an optional thumbnail path.
 */
public class PhotoInfo {
    public String image;
    public String thumb;

    @Override
    public String toString() {
        return "PhotoInfo{image='" + image + "', thumb='" + thumb + "'}";
    }
}
