package com.yy.mobile.photoselect;

/**
 * 一个相册 (a media store bucket): its name, photo count, cover image path and ids.
 */
public class AlbumInfo {
    public String folder;
    public int count;
    public String image;
    public String bucketId;
    public int imageId;

    @Override
    public String toString() {
        return "AlbumInfo{folder='" + folder + "', count=" + count + ", image='" + image
                + "', bucketId='" + bucketId + "', imageId=" + imageId + "}";
    }
}
