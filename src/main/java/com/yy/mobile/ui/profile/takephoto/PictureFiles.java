/*
 * Static picture helpers used by the photo controllers. They decode a file scaled to a longest
 * side, crop a centred square, and write a bitmap to a temp JPEG. Each failure they check returns
 * null.
 */
package com.yy.mobile.ui.profile.takephoto;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.yy.mobile.util.YYFileUtils;
import com.yy.mobile.util.log.MLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class PictureFiles {

    private static final String TAG = "PictureFiles";

    /**
     * Added to each file name so that two writes in the same millisecond get different names.
     */
    private static int sSeq;

    private PictureFiles() {
    }

    public static Bitmap decode(String path, int maxSide) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // The first pass reads only the size. A missing or unreadable file leaves the size at 0 or
        // below, which returns null.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        if (opts.outWidth <= 0 || opts.outHeight <= 0) {
            return null;
        }
        int longest = Math.max(opts.outWidth, opts.outHeight);
        opts.inSampleSize = 1;
        // Doubles the sample size while one more halving would still meet maxSide. For example,
        // 5000 px with a maxSide of 1280 stops at 2, because 5000/4 is 1250.
        while (longest / (opts.inSampleSize * 2) >= maxSide) {
            opts.inSampleSize *= 2;
        }
        opts.inJustDecodeBounds = false;
        Bitmap bmp = BitmapFactory.decodeFile(path, opts);
        if (bmp == null) {
            return null;
        }
        // Sampling only gets close, so the bitmap is then scaled to exactly maxSide. In the
        // example above, 2500 px becomes 1280 at a scale of 0.512. Math.max keeps a very thin side
        // from rounding to 0.
        longest = Math.max(bmp.getWidth(), bmp.getHeight());
        if (longest <= maxSide) {
            return bmp;
        }
        float scale = (float) maxSide / longest;
        return Bitmap.createScaledBitmap(bmp, Math.max(1, Math.round(bmp.getWidth() * scale)),
                Math.max(1, Math.round(bmp.getHeight() * scale)), true);
    }

    public static Bitmap centreSquare(Bitmap bmp) {
        // Uses the shorter edge. A 1280 by 960 bitmap gives a 960 px square starting at x 160, y
        // 0.
        int side = Math.min(bmp.getWidth(), bmp.getHeight());
        return Bitmap.createBitmap(bmp, (bmp.getWidth() - side) / 2, (bmp.getHeight() - side) / 2, side, side);
    }

    public static String writeJpeg(Context context, Bitmap bmp, String prefix) {
        File file = YYFileUtils.getTempFile(context, prefix + System.currentTimeMillis() + "_" + (sSeq++) + ".jpg");
        File dir = file.getParentFile();
        // A missing parent directory is created. If that fails, nothing is written and null is
        // returned.
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            MLog.error(TAG, "writeJpeg: can't make " + dir);
            return null;
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Quality is 90. A failed compress also returns null.
            if (!bmp.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                return null;
            }
            return file.getPath();
        } catch (IOException e) {
            MLog.error(TAG, "writeJpeg fail", e);
            return null;
        } finally {
            // The stream is closed on every exit path, and an error while closing is ignored.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
