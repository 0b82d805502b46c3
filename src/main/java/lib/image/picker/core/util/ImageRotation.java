/*
 * Lets an activity pick an image through the system chooser and turns the returned content into an
 * upright Bitmap. showHint starts the chooser, and the caller's onActivityResult hands the result
 * Intent to getRotatedBitmap. That method decodes in two passes, first the bounds and then sampled
 * pixels. It then takes the rotation in degrees from EXIF for file URIs or from the MediaStore
 * orientation column otherwise, and applies it through rotateBitmap. Both rotation lookups fall
 * back to 0 when nothing can be read.
 */
package lib.image.picker.core.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.calleno.artstudio.shapecollage.Shape.InSampleSize;

import java.io.IOException;
import java.io.InputStream;

public final class ImageRotation {
    private static final String TAG = "b";
    /** The chooser's request code; the caller's onActivityResult takes any. */
    private static final int REQUEST_IMAGE = 1024;
    /** The picked image is decoded at least this wide; its height is not bounded. */
    private static final int DECODE_WIDTH = 1024;

    public static void showHint(Activity activity, String title) {
        activity.startActivityForResult(Intent.createChooser(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), title), REQUEST_IMAGE);
    }

    /**
     * Decodes the image picked through showHint, sampled to at least DECODE_WIDTH wide, and turns
     * it upright. The caller's request and result codes are not read. Null when it cannot be read.
     */
    public static Bitmap getRotatedBitmap(Context c, int requestCode, int resultCode, Intent data) {
        // A null data Intent throws NullPointerException here, before any try block.
        Uri uri = data.getData();
        ContentResolver resolver = c.getContentResolver();
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap bitmap;
        try {
            // The bounds pass decodes no pixels; it only fills outWidth and outHeight, which the
            // sample-size calculation needs.
            options.inJustDecodeBounds = true;
            try (InputStream in = resolver.openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            options.inSampleSize = InSampleSize.calculateInSampleSize(options, DECODE_WIDTH, 0);
            options.inJustDecodeBounds = false;
            // The stream is opened again because the bounds pass has already consumed the first
            // one.
            try (InputStream in = resolver.openInputStream(uri)) {
                // decodeStream returns null for content it cannot decode, and rotateBitmap passes
                // that null through unchanged.
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException e) {
            Log.e(TAG, "Cannot read " + uri, e);
            return null;
        }
        // EXIF needs a file path; content URIs use the MediaStore orientation column.
        return rotateBitmap(bitmap, getImageRotation(c, uri, "file".equals(uri.getScheme())));
    }

    /**
     * The EXIF path yields 0, 90, 180 or 270; the MediaStore path returns the stored column value
     * as it is.
     */
    public static int getImageRotation(Context c, Uri fileLocation, boolean useExif) {
        int rotation;
        if (useExif) {
            rotation = getRotationFromExif(c, fileLocation);
        } else {
            rotation = getRotationFromMediaStore(c, fileLocation);
        }
        Log.i(TAG, "Image rotation: " + rotation);
        return rotation;
    }

    private static int getRotationFromExif(Context c, Uri fileLocation) {
        int orientation = ExifInterface.ORIENTATION_UNDEFINED;
        try {

            ContentResolver resolver = c.getContentResolver();
            resolver.notifyChange(fileLocation, null);
            // Only the URI's path is used, so this lookup only makes sense for file URIs.
            ExifInterface exif = new ExifInterface(fileLocation.getPath());
            // A missing tag defaults to ORIENTATION_NORMAL, which the switch maps to 0.
            orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when an exception occurs before getAttributeInt returns, so orientation
        // still holds ORIENTATION_UNDEFINED, which is 0.
        return orientation;
    }

    private static int getRotationFromMediaStore(Context c, Uri fileLocation) {
        String[] projection = new String[]{MediaStore.Images.ImageColumns.ORIENTATION};
        int rotation = 0;
        Cursor cursor = null;
        try {
            cursor = c.getContentResolver().query(fileLocation, projection, null, null, null);
            // A null cursor or an empty result leaves rotation at 0.
            if (cursor != null && cursor.moveToFirst()) {
                // Any exception here, including one caused by a missing column, is swallowed and
                // leaves rotation at 0.
                rotation = cursor.getInt(cursor.getColumnIndex(projection[0]));
            }
        } catch (Exception ignored) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return rotation;
    }

    /**
     * Returns the input itself when the bitmap is null or rotation is 0. Example: 90 degrees turns
     * a 400x300 bitmap into a new 300x400 one, with filtering on.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int rotation) {
        if (bitmap != null && rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }

        return bitmap;
    }
}
