// Stand-in for the phone's media store: the images table behind content://media/external/images/media, over SQLite.
package com.yy.mobile.host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore.Images.ImageColumns;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Serves image rows from one SQLite table, with fewer columns than the platform media store.
 */
public class MediaStoreProvider extends ContentProvider {
    public static final String AUTHORITY = "media";

    private SQLiteOpenHelper mHelper;

    @Override
    public boolean onCreate() {
        // A null name gives an in-memory database, so rows vanish with the process, unlike the
        // platform store.
        mHelper = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT,"
                        + " bucket_id TEXT, bucket_display_name TEXT, date_added INTEGER, date_modified INTEGER,"
                        + " orientation INTEGER DEFAULT 0, mime_type TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> args = new ArrayList<>();
        StringBuilder where = new StringBuilder();
        if (isItem(uri)) {
            where.append("(_id=?)");
            args.add(String.valueOf(ContentUris.parseId(uri)));
        }
        if (!TextUtils.isEmpty(selection)) {
            where.append(where.length() > 0 ? " AND (" : "(").append(selection).append(')');
            if (selectionArgs != null) args.addAll(Arrays.asList(selectionArgs));
        }
        String sql = "SELECT " + (projection == null ? "*" : TextUtils.join(", ", projection)) + " FROM images"
                + (where.length() > 0 ? " WHERE " + where : "")
                + (TextUtils.isEmpty(sortOrder) ? "" : " ORDER BY " + sortOrder);
        return mHelper.getReadableDatabase().rawQuery(sql, args.toArray(new String[0]));
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        File file = new File(row.getAsString(ImageColumns.DATA));
        File dir = file.getParentFile();
        if (!row.containsKey(ImageColumns.BUCKET_ID)) row.put(ImageColumns.BUCKET_ID, String.valueOf(dir.getPath().toLowerCase().hashCode()));
        if (!row.containsKey(ImageColumns.BUCKET_DISPLAY_NAME)) row.put(ImageColumns.BUCKET_DISPLAY_NAME, dir.getName());
        if (!row.containsKey(ImageColumns.DISPLAY_NAME)) row.put(ImageColumns.DISPLAY_NAME, file.getName());
        if (!row.containsKey(ImageColumns.MIME_TYPE)) row.put(ImageColumns.MIME_TYPE, "image/jpeg");
        long id = mHelper.getWritableDatabase().insert("images", null, row);
        return id < 0 ? null : ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Removes nothing and returns 0, unlike the platform store.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Changes nothing and returns 0, unlike the platform store.
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return isItem(uri) ? "image/jpeg" : "vnd.android.cursor.dir/image";
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        Cursor c = query(uri, new String[] {ImageColumns.DATA}, null, null, null);
        try {
            if (!isItem(uri) || c == null || !c.moveToFirst()) throw new FileNotFoundException(uri.toString());
            // Opens read-only whatever mode asks, unlike the platform store, which allows writes.
            return ParcelFileDescriptor.open(new File(c.getString(0)), ParcelFileDescriptor.MODE_READ_ONLY);
        } finally {
            if (c != null) c.close();
        }
    }

    private static boolean isItem(Uri uri) {
        return TextUtils.isDigitsOnly(uri.getLastPathSegment());
    }
}
