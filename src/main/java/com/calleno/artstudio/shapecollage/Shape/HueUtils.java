/*
 * Returns a hue-rotated copy of a bitmap by drawing it through the HueMatrix filter onto a new
 * ARGB_8888 bitmap of the same size; the source is only read.
 */
package com.calleno.artstudio.shapecollage.Shape;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.util.Log;

public class HueUtils
{
    public static ColorFilter getHueFilter(float degrees)
    {
        return HueMatrix.createHueFilter(degrees);
    }

    public static Bitmap applyHue(Bitmap bitmap, int hue)
    {
        // Calls on the same bitmap run one at a time.
        synchronized (bitmap)
        {
            Log.e("huee",bitmap+"");
            ColorFilter colorFilter = getHueFilter(hue);
            Paint paint = new Paint();
            paint.setColorFilter(colorFilter);
            Bitmap resultBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(resultBitmap);
            canvas.drawBitmap(bitmap, 0, 0, paint);

            return resultBitmap;
        }

    }
}
