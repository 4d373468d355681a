/*
 * Edits a single picture. On OK it decodes only the first path to at most MAX_SIDE, crops it to a
 * centred square when enableClipPortrait was set, and writes a new JPEG with the edit_ prefix. A
 * null at either step makes process return null.
 */
package com.yy.mobile.ui.profile.takephoto;

import android.app.Activity;
import android.graphics.Bitmap;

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
