package com.yy.mobile.ui.profile.takephoto;

import android.app.Activity;
import android.graphics.Bitmap;

/**
 * 编辑图片: OK writes the picture into a temp JPEG, cropped to a centred square when clip portrait
 * is on, and hands back that path under {@link TakePhotoController#RESULT_PATHS}.
 */
public class PhotoEditController extends TakePhotoController {

    private boolean mClipPortrait;

    public PhotoEditController(Activity activity) {
        super(activity, false);
    }

    public void enableClipPortrait(boolean clip) {
        mClipPortrait = clip;
    }

    @Override
    protected String[] process(String[] paths) {
        Bitmap bmp = PictureFiles.decode(paths[0], MAX_SIDE);
        if (bmp == null) {
            return null;
        }
        String path = PictureFiles.writeJpeg(mActivity, mClipPortrait ? PictureFiles.centreSquare(bmp) : bmp, "edit_");
        return path == null ? null : new String[] { path };
    }
}
