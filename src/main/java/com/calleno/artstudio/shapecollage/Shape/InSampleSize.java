/*
 * Picks a BitmapFactory sample size from bounds that have already been decoded, so a later decode
 * can skip pixels and still end up at least as large as requested.
 */
package com.calleno.artstudio.shapecollage.Shape;

import android.graphics.BitmapFactory;

/**
 * Sample size for BitmapFactory from the bounds in options.outWidth / outHeight.
 */
public class InSampleSize {

    /**
     * Largest power of two that keeps the decoded image at least reqWidth x reqHeight: 3000x4000
     * asked for 609x812 gives 4 (750x1000). A request below 1 counts as 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int sampleSize = 1;
        // Bounds of 0 or -1, as left by a failed bounds decode, fail this test at once because 0/2
        // and -1/2 are both 0, so the result is 1.
        while (options.outWidth / (sampleSize * 2) >= Math.max(1, reqWidth)
                && options.outHeight / (sampleSize * 2) >= Math.max(1, reqHeight)) {
            sampleSize *= 2;
        }
        return sampleSize;
    }
}
