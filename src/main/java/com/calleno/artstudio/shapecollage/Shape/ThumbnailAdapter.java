/*
 * Gives the editors' thumbnail strip its own type over BitmapGridAdapter, adding only the
 * constructor.
 */
package com.calleno.artstudio.shapecollage.Shape;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * The thumbnail strip of the editors.
 */
public class ThumbnailAdapter extends BitmapGridAdapter {
    /**
     * It is static, so one value is shared by every instance.
     */
    public static int freeLimit;

    public ThumbnailAdapter(Context context, ArrayList<Bitmap> bitmaps) {
        super(context, bitmaps);
    }
}
