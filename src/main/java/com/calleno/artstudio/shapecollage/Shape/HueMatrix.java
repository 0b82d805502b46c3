/*
 * Builds a ColorMatrixColorFilter that rotates hue by an angle in degrees, weighting red, green
 * and blue by 0.213, 0.715 and 0.072 so that grays stay gray.
 */
package com.calleno.artstudio.shapecollage.Shape;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

public class HueMatrix {
    public static ColorFilter createHueFilter(float degrees)
    {
        ColorMatrix matrix = new ColorMatrix();
        setHueRotation(matrix, degrees);

        return new ColorMatrixColorFilter(matrix);
    }

    public static void setHueRotation(ColorMatrix colorMatrix, float degrees)
    {
        // The angle is clamped to -180..180 and turned into radians: 90 becomes pi/2, and 270 is
        // clamped to 180, which is pi. At 0 the matrix is left as it was.
        degrees = clamp(degrees, 180f) / 180f * (float) Math.PI;
        if (degrees == 0)
        {
            return;
        }

        float cosVal = (float) Math.cos(degrees);
        float sinVal = (float) Math.sin(degrees);
        float lumR = 0.213f;
        float lumG = 0.715f;
        float lumB = 0.072f;
        // Each color row sums to 1, since the weights total 1 and the sine terms cancel (0.143 +
        // 0.140 - 0.283 = 0), so equal R, G and B map to themselves; alpha passes through.
        float[] mat = new float[]
                {
                        lumR + cosVal * (1 - lumR) + sinVal * (-lumR), lumG + cosVal * (-lumG) + sinVal * (-lumG), lumB + cosVal * (-lumB) + sinVal * (1 - lumB), 0, 0,
                        lumR + cosVal * (-lumR) + sinVal * (0.143f), lumG + cosVal * (1 - lumG) + sinVal * (0.140f), lumB + cosVal * (-lumB) + sinVal * (-0.283f), 0, 0,
                        lumR + cosVal * (-lumR) + sinVal * (-(1 - lumR)), lumG + cosVal * (-lumG) + sinVal * (lumG), lumB + cosVal * (1 - lumB) + sinVal * (lumB), 0, 0,
                        0, 0, 0, 1, 0,
                        0, 0, 0, 0, 1
                };

        colorMatrix.postConcat(new ColorMatrix(mat));
    }
    protected static float clamp(float value, float level)
    {
        return Math.min(level, Math.max(-level, value));
    }
}
