/*
 * Hands one bitmap between screens through a static field: addBitmap overwrites it and readers
 * take latest.
 */
package com.calleno.artstudio.shapecollage.Util;

import android.graphics.Bitmap;

/**
 * The image handed from one screen to the next (editors to Share_Activity and Editor_Activity).
 */
public class BitmapCache {
    public static Bitmap latest;

    public static void addBitmap(Bitmap bitmap) {
        // The previous bitmap is replaced, not kept.
        latest = bitmap;
    }
}
