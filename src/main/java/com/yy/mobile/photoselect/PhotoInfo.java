/*
 * Holds one photo's image and thumb strings; toString prints both.
 */
package com.yy.mobile.photoselect;

public class PhotoInfo {
    public String image;
    public String thumb;

    @Override
    public String toString() {
        return "PhotoInfo{image='" + image + "', thumb='" + thumb + "'}";
    }
}
