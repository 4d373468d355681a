/*
 * Plain holder for one album: folder name, photo count, cover image, bucket id and image id;
 * toString prints all five.
 */
package com.yy.mobile.photoselect;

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
