/*
 * Keeps a static list of bitmaps shared across the app; the fragment class itself adds no
 * behavior.
 */
package com.calleno.artstudio.shapecollage.Custom;

import android.app.Fragment;
import android.graphics.Bitmap;

import java.util.ArrayList;

public class CollageBitmapCache extends Fragment {
    public static ArrayList<Bitmap> bitmaps = new ArrayList<>();
}
