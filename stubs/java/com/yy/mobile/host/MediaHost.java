// Stand-in for the host app's start-up of the media services the picture taker and photo select use.
package com.yy.mobile.host;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.ImageColumns;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;

public final class MediaHost {
    private MediaHost() {
    }

    public static void register(Application app) {
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            synchronized (cache.get(null)) {
                ((Map<?, ?>) cache.get(null)).clear();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("FileProvider cache", e);
        }
    }

    public static Uri addPhoto(Context context, File file, int width, int height, int color, long modifiedSeconds)
            throws IOException {
        file.getParentFile().mkdirs();
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ContentValues row = new ContentValues();
        row.put(ImageColumns.DATA, file.getPath());
        row.put(ImageColumns.DATE_ADDED, modifiedSeconds);
        row.put(ImageColumns.DATE_MODIFIED, modifiedSeconds);
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
    }
}
