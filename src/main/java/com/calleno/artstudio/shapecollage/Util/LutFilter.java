/*
 * Recolours a bitmap through a colour lookup table image. applyLut works out the table's tile
 * layout from its width, reads both images into int arrays, and for every pixel blends eight table
 * entries into the new colour. The source bitmap is only read.
 */
package com.calleno.artstudio.shapecollage.Util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Colour lookup through a LUT image: n levels a channel on a t x t grid of n x n tiles (n = t*t),
 * the tile for blue level b at column b % t and row b / t, inside it x = red, y = green. A 64
 * wide LUT has 16 levels; a LUT scaled up by a whole factor reads the same.
 */
public class LutFilter {

    public LutFilter(Context context) {
    }

    /**
     * Returns a new bitmap: each colour looked up with trilinear interpolation, alpha kept.
     */
    public Bitmap applyLut(Bitmap src, Bitmap lut) {
        int lutWidth = lut.getWidth();
        // The loop takes the nearest cube root and steps down until tiles cubed divides the width.
        // For 64 wide, tiles is 4, giving 16 levels and cell 1. For 128 wide, the cube root rounds
        // to 5, but 128 % 125 is not 0, so tiles is 4, levels 16 and cell 2.
        int tiles = (int) Math.round(Math.cbrt(lutWidth));
        while (lutWidth % (tiles * tiles * tiles) != 0) {
            tiles--;
        }
        int levels = tiles * tiles;
        // cell is how many pixels wide each level's block is, which is 1 for an unscaled table.
        int cell = lutWidth / (levels * tiles);
        int[] table = new int[lutWidth * lut.getHeight()];
        lut.getPixels(table, 0, lutWidth, 0, 0, lutWidth, lut.getHeight());
        int width = src.getWidth();
        int height = src.getHeight();
        int[] pixels = new int[width * height];
        src.getPixels(pixels, 0, width, 0, 0, width, height);
        // step maps 0 to 255 onto 0 to levels-1. With 16 levels, 255 gives 15 and 128 gives about
        // 7.53, which blends level 7 at weight 0.47 with level 8 at weight 0.53.
        float step = (levels - 1) / 255f;
        for (int i = 0; i < pixels.length; i++) {
            int color = pixels[i];
            float r = Color.red(color) * step;
            float g = Color.green(color) * step;
            float b = Color.blue(color) * step;
            int r0 = (int) r;
            int g0 = (int) g;
            int b0 = (int) b;
            float red = 0f;
            float green = 0f;
            float blue = 0f;
            // The eight neighbouring levels, each weighted by its nearness on every channel.
            for (int corner = 0; corner < 8; corner++) {
                // The clamp keeps the upper neighbour of the top level inside the table; at value
                // 255 the fraction is 0, so that neighbour has weight 0 anyway.
                int ri = Math.min(r0 + (corner & 1), levels - 1);
                int gi = Math.min(g0 + (corner >> 1 & 1), levels - 1);
                int bi = Math.min(b0 + (corner >> 2), levels - 1);
                // Each factor is the nearness on one channel, so the eight weights always sum to
                // 1.
                float weight = ((corner & 1) != 0 ? r - r0 : 1f - r + r0)
                        * ((corner & 2) != 0 ? g - g0 : 1f - g + g0)
                        * ((corner & 4) != 0 ? b - b0 : 1f - b + b0);
                // Adding cell / 2 samples the middle of a scaled block. With a 64 wide table, blue
                // level 5 is in tile column 1 and row 1, so red 3 reads x = 16 + 3 = 19.
                int x = ((bi % tiles) * levels + ri) * cell + cell / 2;
                int y = ((bi / tiles) * levels + gi) * cell + cell / 2;
                int entry = table[y * lutWidth + x];
                red += weight * Color.red(entry);
                green += weight * Color.green(entry);
                blue += weight * Color.blue(entry);
            }
            // The blended channels are rounded to whole values, and the source pixel's alpha is
            // copied unchanged.
            pixels[i] = Color.argb(Color.alpha(color), Math.round(red), Math.round(green), Math.round(blue));
        }
        // The result is a new ARGB_8888 bitmap the same size as src.
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
