/*
 * Reads images from the device MediaStore for a photo picker: an album list with one entry per
 * bucket, all photos, or the photos of one bucket. Each public query first asks for storage
 * runtime permission through AndPermission; only on grant does the matching internal method run,
 * while a denial is logged and the callback is never called. The internal methods build result
 * lists, replace the shared mAlbumInfos or mPhotoInfos cache with them and pass them to the
 * IPhotoPickCallback, so the getters reflect whichever query finished last. One instance is shared
 * through getInstance.
 */
package com.yy.mobile.photoselect;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.ImageColumns;
import android.support.v4.content.CursorLoader;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;
import com.yy.mobile.permission.SafeAction;
import com.yy.mobile.util.SafeDispatchHandlerUtil;
import com.yy.mobile.util.YYFileUtils;
import com.yy.mobile.util.log.MLog;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PhotoSelectHelper {

    private static final String TAG = "PhotoPickHelper";

    private static PhotoSelectHelper sInstance;

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * inner test stops a second thread that waited on the lock from building another one.
     */
    public static PhotoSelectHelper getInstance() {
        if (sInstance == null) {
            synchronized (PhotoSelectHelper.class) {
                if (sInstance == null) {
                    sInstance = new PhotoSelectHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Caches of the latest results; every query clears and refills its list, so the album and
     * photo lists may come from different calls.
     */
    private List<AlbumInfo> mAlbumInfos = new ArrayList<>();
    private List<PhotoInfo> mPhotoInfos = new ArrayList<>();

    private PhotoSelectHelper() {
    }

    /**
     * Requests the whole storage permission group; on grant, queryLocalAlbumInternal runs on
     * whatever thread the permission library calls the grant action on, and its result is
     * delivered on that same thread.
     */
    public void queryLocalAlbum(final Context context, final IPhotoPickCallback client) {
        AndPermission.with(context)
                .runtime()
                .permission(Permission.Group.STORAGE)
                .onGranted(new SafeAction<List<String>>(context) {
                    @Override
                    public void onSafeAction(List<String> data) {
                        queryLocalAlbumInternal(context, client);
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        MLog.info(TAG, "queryLocalAlbum denied storage permission");
                    }
                })
                .start();


    }

    public void queryLocalAlbumInternal(final Context context, final IPhotoPickCallback client) {
        final List<AlbumInfo> albums = new ArrayList<AlbumInfo>();
        // The fourth column is an aggregate count per group; its column name is not a plain
        // constant, which is why it is read by position 3 below.
        String[] projection = new String[]{
                ImageColumns._ID,
                ImageColumns.BUCKET_DISPLAY_NAME,
                ImageColumns.BUCKET_ID,
                "count(" + ImageColumns._ID + ")",
                ImageColumns.DATA,
        };

        // closes the provider's "WHERE (" clause so the query groups images by bucket
        String where = " 1=1 ) group by (" + ImageColumns.BUCKET_ID;

        try {
            CursorLoader cursorLoader = new CursorLoader(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, where, null, null);
            Cursor cursor = cursorLoader.loadInBackground();
            if (cursor != null) {
                // One row comes back per bucket; the path and id read here are the ones the
                // database reports for the group, so they name a single image of that album.
                while (cursor.moveToNext()) {
                    String folder = cursor.getString(cursor.getColumnIndexOrThrow(ImageColumns.BUCKET_DISPLAY_NAME));
                    int count = cursor.getInt(3);
                    String image = cursor.getString(cursor.getColumnIndexOrThrow(ImageColumns.DATA));
                    String bid = cursor.getString(cursor.getColumnIndexOrThrow(ImageColumns.BUCKET_ID));
                    int imageId = cursor.getInt(cursor.getColumnIndexOrThrow(ImageColumns._ID));
                    AlbumInfo albumInfo = new AlbumInfo();
                    albumInfo.folder = folder;
                    albumInfo.count = count;
                    albumInfo.image = image;
                    albumInfo.bucketId = bid;
                    albumInfo.imageId = imageId;
                    albums.add(albumInfo);
                    if (!MLog.isLogLevelAboveVerbose()) {
                        MLog.verbose(TAG, "tracer, id = " + imageId);
                    }
                    if (!MLog.isLogLevelAboveVerbose()) {
                        MLog.verbose(TAG, "tracer, AlbumInfo = " + albumInfo);
                    }
                }
                if (!cursor.isClosed()) {
                    cursor.close();
                }
            }
        } catch (SecurityException se) {
            MLog.error(TAG, se);
        } catch (Throwable cause) {
            MLog.error(TAG, cause);
        }
        try {
            // Ordering: Camera/相机 first, then DCIM, then Screenshots/截屏, then locale-aware
            // alphabetical order by lowercase name. A failed sort is logged and leaves the list in
            // query order.
            Collections.sort(albums, new Comparator<AlbumInfo>() {
                @Override
                public int compare(AlbumInfo lhs, AlbumInfo rhs) {
                    // Example: folders Pictures, Screenshots, DCIM and Camera sort to Camera,
                    // DCIM, Screenshots, Pictures, since each named folder wins against any other
                    // name and only two plain names would reach the collator.
                    if (lhs.folder.trim().equalsIgnoreCase(rhs.folder.trim())) {
                        return 0;
                    } else if (lhs.folder.trim().equalsIgnoreCase("Camera")
                            || (lhs.folder.trim().equals("相机"))) {
                        return -1;
                    } else if (rhs.folder.trim().equalsIgnoreCase("Camera")
                            || (rhs.folder.trim().equals("相机"))) {
                        return 1;
                    } else if (lhs.folder.trim().equalsIgnoreCase("DCIM")) {
                        return -1;
                    } else if (rhs.folder.trim().equalsIgnoreCase("DCIM")) {
                        return 1;
                    } else if (lhs.folder.trim().equalsIgnoreCase("Screenshots")
                            || (lhs.folder.trim().equals("截屏"))) {
                        return -1;
                    } else if (rhs.folder.trim().equalsIgnoreCase("Screenshots")
                            || (rhs.folder.trim().equals("截屏"))) {
                        return 1;
                    }
                    // The collator uses the default locale, so the order of ordinary names can
                    // differ between devices with different language settings.
                    Collator cmp = Collator.getInstance();
                    return cmp.getCollationKey(lhs.folder.trim().toLowerCase()).compareTo(cmp.getCollationKey(rhs.folder.trim().toLowerCase()));
                }
            });
        } catch (Throwable e) {
            MLog.error(TAG, e);
        }
        // The cache is replaced even when the query failed, and the client is called on the
        // current thread, not posted to the main thread.
        mAlbumInfos.clear();
        mAlbumInfos.addAll(albums);
        client.onAlbumInfos(albums);
    }

    /**
     * Unlike the other two queries this names the read and write storage permissions one by one
     * instead of the storage group, and it logs the context on entry.
     */
    public void queryAllPhotos(Context context, final IPhotoPickCallback client) {
        MLog.info(TAG, "-- queryAllPhotos context = " + context);

        AndPermission.with(context)
                .runtime()
                .permission(
                        Permission.READ_EXTERNAL_STORAGE,
                        Permission.WRITE_EXTERNAL_STORAGE)
                .onGranted(new SafeAction<List<String>>(context) {
                    @Override
                    public void onSafeAction(List<String> data) {
                        MLog.info(TAG, "-- queryAllPhotos granted data = " + data);

                        queryAllPhotosInternal(context, client);
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        MLog.info(TAG, "-- queryAllPhotos denied storage permission");
                    }
                })
                .start();
    }

    /**
     * Collects every image on external storage, newest modified first, skipping rows whose file
     * path no longer exists on disk.
     */
    private void queryAllPhotosInternal(Context context, final IPhotoPickCallback client) {
        final List<PhotoInfo> photos = new ArrayList<PhotoInfo>();
        String[] projection = new String[]{
                ImageColumns._ID,
                ImageColumns.DATA,
                ImageColumns.ORIENTATION
        };

        // Sorting by DATE_MODIFIED with no direction gives oldest first; the list is reversed
        // below.
        CursorLoader cursorLoader = new CursorLoader(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, ImageColumns.DATE_MODIFIED);

        try {
            Cursor cursor = cursorLoader.loadInBackground();
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(cursor.getColumnIndexOrThrow(ImageColumns.DATA));
                    String id = cursor.getString(cursor.getColumnIndexOrThrow(ImageColumns._ID));
                    PhotoInfo photo = new PhotoInfo();
                    photo.image = path;
                    if (isFileExisted(photo.image, id)) {
                        photos.add(photo);
                    }
                }
                if (!cursor.isClosed()) {
                    cursor.close();
                }
            }
        } catch (SecurityException e) {
            MLog.error(TAG, e);
        }
        if (photos != null) {
            mPhotoInfos.clear();
            // Reversal in place turns ascending dates into newest first; for modified times 1, 2,
            // 3 the list becomes 3, 2, 1. The same list object is then handed to the client.
            Collections.reverse(photos);
            mPhotoInfos.addAll(photos);
        }
        // Unlike the other two internal queries, this one delivers its result by posting to the
        // main thread.
        SafeDispatchHandlerUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                client.onPhotoInfos(photos);
            }
        });
    }

    public void queryPhotos(final Context context, String bucketId, final IPhotoPickCallback client) {
        AndPermission.with(context)
                .runtime()
                .permission(Permission.Group.STORAGE)
                .onGranted(new SafeAction<List<String>>(context) {
                    @Override
                    public void onSafeAction(List<String> data) {
                        queryPhotosInternal(context, bucketId, client);
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        MLog.info(TAG, "queryPhotos denied storage permission");
                    }
                })
                .start();
    }

    /**
     * Works like queryAllPhotosInternal but is limited to one bucket, and the callback runs on the
     * calling thread instead of the main thread.
     */
    private void queryPhotosInternal(Context context, String bucketId, final IPhotoPickCallback client) {
        final List<PhotoInfo> photos = new ArrayList<PhotoInfo>();
        String[] projection = new String[]{
                ImageColumns._ID,
                ImageColumns.DATA,
                ImageColumns.ORIENTATION
        };

        String where = ImageColumns.BUCKET_ID + "=?";
        // Passed as a bound argument rather than concatenated; String.valueOf turns a null
        // bucketId into the text null, which would match no ordinary bucket and yield an empty
        // list.
        String[] selectionArgs = new String[]{String.valueOf(bucketId)};

        CursorLoader cursorLoader = new CursorLoader(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, where, selectionArgs, ImageColumns.DATE_MODIFIED);
        try {
            Cursor cursor = cursorLoader.loadInBackground();
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(cursor.getColumnIndexOrThrow(ImageColumns.DATA));
                    String id = cursor.getString(cursor.getColumnIndexOrThrow(ImageColumns._ID));
                    PhotoInfo photo = new PhotoInfo();
                    photo.image = path;
                    if (isFileExisted(photo.image, id)) {
                        photos.add(photo);
                    }
                    if (!MLog.isLogLevelAboveVerbose()) {
                        MLog.verbose(TAG, "tracer, PhotoInfo = " + photo);
                    }
                }
                if (!cursor.isClosed()) {
                    cursor.close();
                }
            }
        } catch (SecurityException e) {
            MLog.error(TAG, e);
        }
        if (photos != null) {
            mPhotoInfos.clear();
            Collections.reverse(photos);
            mPhotoInfos.addAll(photos);
        }
        // Called even when the query failed with a SecurityException, in which case photos may be
        // empty or partial.
        client.onPhotoInfos(photos);
    }

    /**
     * 照片文件是否存在，用于过滤相册中已经删除无用的数据
     */
    private static boolean isFileExisted(String path, String mediaId) {
        return YYFileUtils.isFileExisted(path);
    }

    /**
     * Returns the cached list itself, not a copy; its contents change when the next album query
     * completes.
     */
    public List<AlbumInfo> getAlbumInfos() {
        return mAlbumInfos;
    }

    /**
     * Shared by queryAllPhotos and queryPhotos, so it holds whichever of the two finished last.
     */
    public List<PhotoInfo> getPhotoInfos() {
        return mPhotoInfos;
    }
}
