package com.photo.editor.adjust.filter;

import android.graphics.Bitmap;

import java.util.function.IntUnaryOperator;

/**
 * Stand-in for the photo editor's adjust filters. Each call returns a new bitmap and leaves its
 * input untouched. Neutral points: brightness 0, contrast and saturation 1, highlight 0, ambient
 * and shadow 255, temperature 125.
 */
public final class ColorAdjust {

    private ColorAdjust() {
    }

    public static Bitmap adjustBrightness(Bitmap src, int offset) {
        return curves(src, i -> i + offset, i -> i + offset, i -> i + offset);
    }

    public static Bitmap adjustContrast(Bitmap src, float contrast) {
        IntUnaryOperator f = i -> Math.round((i - 128) * contrast + 128);
        return curves(src, f, f, f);
    }

    public static Bitmap adjustHighlight(Bitmap src, float amount) {
        IntUnaryOperator f = i -> Math.round(i + amount * 100 * (i / 255f) * (i / 255f));
        return curves(src, f, f, f);
    }

    /** Blends toward the ambience curve tinted by the average colour of the lookup image. */
    public static Bitmap adjustAmbient(Bitmap src, int value, AmbientLut ambientLut, Bitmap lut) {
        float amount = (255 - value) / 255f;
        int avg = average(lut);
        return curves(src, toward(ambientLut.table, amount, (avg >> 16) & 255), toward(ambientLut.table, amount, (avg >> 8) & 255),
                toward(ambientLut.table, amount, avg & 255));
    }

    public static Bitmap adjustSaturation(Bitmap src, float saturation) {
        return pixels(src, c -> {
            int r = (c >> 16) & 255, g = (c >> 8) & 255, b = c & 255;
            float lum = 0.299f * r + 0.587f * g + 0.114f * b;
            return (c & 0xff000000) | clamp(lum + (r - lum) * saturation) << 16
                    | clamp(lum + (g - lum) * saturation) << 8 | clamp(lum + (b - lum) * saturation);
        });
    }

    public static Bitmap adjustShadow(Bitmap src, int value, ShadowLut shadowLut) {
        IntUnaryOperator f = toward(shadowLut.table, (255 - value) / 255f, 128);
        return curves(src, f, f, f);
    }

    /** Above 125 warms (more red, less blue), below cools. */
    public static Bitmap adjustTemperature(Bitmap src, int temperature) {
        int d = (temperature - 125) / 2;
        return curves(src, i -> i + d, i -> i, i -> i - d);
    }

    /** i moved by amount toward table[i], tinted by tint (128 leaves it as is). */
    private static IntUnaryOperator toward(int[] table, float amount, int tint) {
        return i -> Math.round(i + amount * (table[i] * (0.8f + 0.4f * tint / 255f) - i));
    }

    private static int average(Bitmap lut) {
        if (lut == null)
            return 0x808080;
        int w = lut.getWidth(), h = lut.getHeight();
        int[] px = new int[w * h];
        lut.getPixels(px, 0, w, 0, 0, w, h);
        long r = 0, g = 0, b = 0;
        for (int c : px) {
            r += (c >> 16) & 255;
            g += (c >> 8) & 255;
            b += c & 255;
        }
        return (int) (r / px.length) << 16 | (int) (g / px.length) << 8 | (int) (b / px.length);
    }

    private static Bitmap curves(Bitmap src, IntUnaryOperator r, IntUnaryOperator g, IntUnaryOperator b) {
        int[] tr = new int[256], tg = new int[256], tb = new int[256];
        for (int i = 0; i < 256; i++) {
            tr[i] = clamp(r.applyAsInt(i));
            tg[i] = clamp(g.applyAsInt(i));
            tb[i] = clamp(b.applyAsInt(i));
        }
        return pixels(src, c -> (c & 0xff000000) | tr[(c >> 16) & 255] << 16 | tg[(c >> 8) & 255] << 8 | tb[c & 255]);
    }

    private static Bitmap pixels(Bitmap src, IntUnaryOperator op) {
        int w = src.getWidth(), h = src.getHeight();
        int[] px = new int[w * h];
        src.getPixels(px, 0, w, 0, 0, w, h);
        for (int i = 0; i < px.length; i++)
            px[i] = op.applyAsInt(px[i]);
        return Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888);
    }

    private static int clamp(float v) {
        return v < 0 ? 0 : v > 255 ? 255 : (int) v;
    }
}
