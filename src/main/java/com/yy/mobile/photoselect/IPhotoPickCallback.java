/*
 * Receives the results of PhotoSelectHelper's album and photo queries.
 */
package com.yy.mobile.photoselect;

import java.util.List;

public interface IPhotoPickCallback {

    void onAlbumInfos(List<AlbumInfo> albums);

    void onPhotoInfos(List<PhotoInfo> photos);
}
