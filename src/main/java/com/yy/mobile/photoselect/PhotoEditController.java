/*
 * Drives the cover-editing panel of PhotoSelectActivity. It shows a picked or captured photo, and
 * on confirm it writes a cover JPEG and finishes the activity with that file's path.
 * initPhotoEditContentView binds the preview and the confirm and cancel buttons; after that,
 * onGetPhoto stores the path and fills the preview. takePhotoFromCamera starts the system camera,
 * which writes into a temp file whose name is recorded on the activity.
 */
package com.yy.mobile.photoselect;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;

import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.ui.profile.takephoto.PictureFiles;
import com.yy.mobile.util.YYFileUtils;
import com.yy.mobile.util.log.MLog;

import java.io.File;

public class PhotoEditController {

    private static final String TAG = "PhotoEditController";

    public static final String RESULT_COVER_PATH = "photo_select_cover_path";

    private static final int MAX_SIDE = 1280;

    private final PhotoSelectActivity mActivity;
    private final CancelCallback mCancelCallback;
    private ImageView mCover;
    private String mPath;
    private boolean mFromCamera;

    public PhotoEditController(PhotoSelectActivity activity, CancelCallback cancelCallback) {
        mActivity = activity;
        mCancelCallback = cancelCallback;
    }

    public void initPhotoEditContentView(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        mCover = view.findViewById(R.id.iv_cover_edit);
        view.findViewById(R.id.tv_cover_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        view.findViewById(R.id.tv_cover_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the path makes confirm do nothing until onGetPhoto supplies a new
                // photo.
                mPath = null;
                if (mCancelCallback != null) {
                    mCancelCallback.onCancel();
                }
            }
        });
    }

    public void setEditPhotoFrom(boolean fromCamera) {
        mFromCamera = fromCamera;
    }

    public void onGetPhoto(String path, boolean fromCamera) {
        MLog.info(TAG, "onGetPhoto path = " + path + ", fromCamera = " + fromCamera);
        mPath = path;
        mFromCamera = fromCamera;
        if (mCover != null) {
            // Before initPhotoEditContentView has run, the path is still stored and only the
            // preview is skipped.
            mCover.setImageBitmap(PictureFiles.decode(path, MAX_SIDE));
        }
    }

    public void takePhotoFromCamera() {
        // The name is CAMERA_PREFIX, the current time in milliseconds and .jpg, and it is handed
        // to the activity before launch; any old file with that name is deleted and its parent
        // folders are created.
        String name = PhotoSelectActivity.CAMERA_PREFIX + System.currentTimeMillis() + ".jpg";
        mActivity.saveCamCaptureName(name);
        File out = YYFileUtils.getTempFile(mActivity, name);
        out.delete();
        out.getParentFile().mkdirs();
        // The authority must match a FileProvider declared in the manifest, or getUriForFile
        // throws; the write grant lets the camera app save into this URI.
        Uri uri = FileProvider.getUriForFile(mActivity, "com.yy.mobile.fileprovider", out);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // A launch failure, such as having no camera app to handle the intent, is only logged.
        try {
            mActivity.startActivityForResult(intent, PhotoSelectActivity.IMAGE_CAPTURE_REQUEST_CODE);
        } catch (Exception e) {
            MLog.error(TAG, "takePhotoFromCamera fail", e);
        }
    }

    private void confirm() {
        if (mPath == null) {
            return;
        }
        // The photo is decoded again with the MAX_SIDE limit and written as a new JPEG prefixed
        // cover_; if decoding or writing yields null, the failure is logged and the activity stays
        // open.
        Bitmap bmp = PictureFiles.decode(mPath, MAX_SIDE);
        String cover = bmp == null ? null : PictureFiles.writeJpeg(mActivity, bmp, "cover_");
        if (cover == null) {
            MLog.error(TAG, "confirm: can't write the cover of " + mPath + ", fromCamera = " + mFromCamera);
            return;
        }
        mActivity.setResult(Activity.RESULT_OK, new Intent().putExtra(RESULT_COVER_PATH, cover));
        mActivity.finish();
    }

    public interface CancelCallback {
        void onCancel();
    }
}
