/*
 * Provides, through getContentView, a view with a title, a preview, and OK and cancel buttons.
 * onResult stores the picked paths and previews the first one. OK passes the paths through
 * process, then finishes the activity with RESULT_OK and the paths under RESULT_PATHS, or with
 * RESULT_FAIL when process returns null. Cancel sets RESULT_CANCELED and finishes. Subclasses
 * change the output by overriding process.
 */
package com.yy.mobile.ui.profile.takephoto;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.util.log.MLog;

public class TakePhotoController implements PictureTakerActivity.IController {

    private static final String TAG = "TakePhotoController";

    /**
     * Result extra key. Its value is a String array of output paths.
     */
    public static final String RESULT_PATHS = "picture_taker_result_paths";

    /**
     * Longest side allowed for the preview and for compressed copies.
     */
    protected static final int MAX_SIDE = 1280;

    protected final Activity mActivity;
    private final boolean mNeedCompress;
    private final View mContentView;
    private final TextView mTitle;
    private final TextView mOk;
    private final ImageView mPicture;
    /**
     * Null until onResult runs. OK does nothing while it is null or empty.
     */
    private String[] mPaths;

    public TakePhotoController(Activity activity, boolean needCompress) {
        mActivity = activity;
        mNeedCompress = needCompress;
        mContentView = LayoutInflater.from(activity).inflate(R.layout.layout_picture_taker, null);
        mTitle = mContentView.findViewById(R.id.picture_taker_title);
        mOk = mContentView.findViewById(R.id.picture_taker_ok);
        mPicture = mContentView.findViewById(R.id.picture_taker_image);
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOk();
            }
        });
        mContentView.findViewById(R.id.picture_taker_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onCancel only sets the result, so the button finishes the activity itself.
                onCancel();
                mActivity.finish();
            }
        });
    }

    @Override
    public View getContentView() {
        return mContentView;
    }

    public void setContentViewTitle(String title) {
        mTitle.setText(title);
    }

    public void setContentViewOkText(String text) {
        mOk.setText(text);
    }

    @Override
    public void onResult(String[] paths, int methodId) {
        MLog.info(TAG, "onResult method = " + methodId + ", count = " + (paths == null ? 0 : paths.length));
        mPaths = paths;
        if (paths != null && paths.length > 0) {
            // decode can return null, which leaves the preview empty.
            mPicture.setImageBitmap(PictureFiles.decode(paths[0], MAX_SIDE));
        }
    }

    @Override
    public void onCancel() {
        mActivity.setResult(Activity.RESULT_CANCELED);
    }

    protected String[] process(String[] paths) {
        // Without compression, the original paths are returned unchanged.
        if (!mNeedCompress) {
            return paths;
        }
        String[] result = new String[paths.length];
        for (int i = 0; i < paths.length; i++) {
            Bitmap bmp = PictureFiles.decode(paths[i], MAX_SIDE);
            result[i] = bmp == null ? null : PictureFiles.writeJpeg(mActivity, bmp, "compress_");
            // One failed picture makes the whole batch null, so the caller never gets a partial
            // array. For three paths where the second is unreadable, the result is null.
            if (result[i] == null) {
                return null;
            }
        }
        return result;
    }

    private void onOk() {
        // Pressing OK before any result arrives leaves the activity open.
        if (mPaths == null || mPaths.length == 0) {
            return;
        }
        String[] result = process(mPaths);
        if (result == null) {
            MLog.error(TAG, "onOk: a picture can't be read or written");
            mActivity.setResult(PictureTakerActivity.RESULT_FAIL);
        } else {
            mActivity.setResult(Activity.RESULT_OK, new Intent().putExtra(RESULT_PATHS, result));
        }
        mActivity.finish();
    }
}
