/*
 * A ContentProvider under MediaStore.AUTHORITY that answers image queries from a static list of
 * file paths. seed writes JPEGs, resets the list and registers the provider, and query serves one
 * row per path. insert appends a path, and openFile maps a row id back to that path. The list is
 * static and shared by every instance, so seed must run before the code being exercised queries,
 * and each seed call drops all earlier rows.
 */
package com.calleno.artstudio.shapecollage;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's media store for tries: photos written as JPEG files and served through the
 * "media" authority with the _id and _data columns that the pickers read.
 */
public final class TestMedia extends ContentProvider {
    /**
     * Row i has id i+1, and insert and openFile both depend on that mapping.
     */
    private static final List<String> paths = new ArrayList<>();
    /** The thread the last query ran on. */
    public static volatile Thread queryThread;

    /** Writes count photos of distinct colours and registers them; returns their paths. */
    public static List<String> seed(Context context, int count) throws IOException {
        paths.clear();
        File dir = new File(context.getCacheDir(), "photos");
        dir.mkdirs();
        for (int i = 0; i < count; i++) {
            Bitmap bitmap = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
            // Hues are spread evenly around the colour wheel so each photo differs; count 4 gives
            // hues 0, 90, 180 and 270.
            bitmap.eraseColor(Color.HSVToColor(new float[]{i * 360f / count, 0.8f, 0.9f}));
            File file = new File(dir, "photo" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            paths.add(file.getAbsolutePath());
        }
        // Registers an instance of this class under the media authority, so content resolver
        // queries for that authority reach it.
        Robolectric.setupContentProvider(TestMedia.class, MediaStore.AUTHORITY);
        return new ArrayList<>(paths);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        queryThread = Thread.currentThread();
        // A null projection gets _id and _data. Every column other than _data receives the row's
        // id as a long, so any other requested column also holds the id.
        String[] columns = projection != null ? projection
                : new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
        MatrixCursor cursor = new MatrixCursor(columns);
        for (int i = 0; i < paths.size(); i++) {
            Object[] row = new Object[columns.length];
            for (int c = 0; c < columns.length; c++) {
                row[c] = MediaStore.Images.Media.DATA.equals(columns[c]) ? paths.get(i) : (Object) (long) (i + 1);
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    /** A new row (as Share_Activity makes): a file of its own, written through openFile. */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        File dir = new File(getContext().getCacheDir(), "photos");
        dir.mkdirs();
        // The file is only named here, not created, and the returned id equals the new list size,
        // which is the row's index plus 1. With three rows, it names inserted3.jpg and returns id
        // 4.
        paths.add(new File(dir, "inserted" + paths.size() + ".jpg").getAbsolutePath());
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, paths.size());
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Ids start at 1, so id-1 indexes paths, and an id past the list throws
        // IndexOutOfBoundsException. A write mode such as w includes MODE_CREATE, which creates
        // the file an inserted row only named.
        File file = new File(paths.get((int) ContentUris.parseId(uri) - 1));
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        // Deletes and updates change nothing and report zero rows.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
