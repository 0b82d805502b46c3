/*
 * Decodes an image file in two passes. A bounds-only decode fills outWidth and outHeight, a
 * power-of-two sample is chosen from them, and a second decode reads the pixels at that sample.
 */
package com.calleno.artstudio.shapecollage.simpleCollage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapLoader {

    /**
     * Decodes path sampled down by powers of two. With fitInside the result fits within
     * maxWidth x maxHeight; otherwise it is halved only while both sides stay at least that large.
     * A null options means default decoding options.
     */
    public static Bitmap loadBitmap(Context context, int maxWidth, int maxHeight, boolean fitInside, BitmapFactory.Options options, String path) {
        // A caller's options object is reused, and its inJustDecodeBounds and inSampleSize are
        // overwritten.
        if (options == null) {
            options = new BitmapFactory.Options();
        }
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int width = options.outWidth;
        int height = options.outHeight;
        int sample = 1;
        // For a 4000x3000 file and a 1080x1080 limit, fitInside doubles until 1000x750 fits,
        // giving 4. The other mode stops at 2, giving 2000x1500, because halving again would make
        // the width 1000, below 1080. Failed bounds of -1 leave the sample at 1.
        while (fitInside ? (width / sample > maxWidth || height / sample > maxHeight)
                : (width / (sample * 2) >= maxWidth && height / (sample * 2) >= maxHeight)) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
