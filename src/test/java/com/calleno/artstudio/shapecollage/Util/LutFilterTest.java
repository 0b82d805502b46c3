/*
 * Robolectric tests for LutFilter.applyLut using a generated identity lookup bitmap of 64x64 cells
 * with 16 levels per channel. Red runs along each tile's x, green along its y, and blue selects
 * one of 16 tiles laid out 4 by 4. The first test checks that colours survive, with alpha exact
 * and channels within 2, at cell sizes 1 and 3. The second test changes one cell and checks that
 * only the pixel mapping to it changes.
 */
package com.calleno.artstudio.shapecollage.Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The colour lookup behind the editors' filter tabs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LutFilterTest {
    /**
     * Black, white, a half-transparent colour, a blue and a grey cover both the channel extremes
     * and alpha handling.
     */
    private final int[] colours = {0xFF000000, 0xFFFFFFFF, 0x80C83214, 0xFF0A7DF0, 0xFF5A5A5A};

    /** 16 levels on a 4 x 4 grid of tiles, each level drawn cell x cell pixels. */
    private static Bitmap identityLut(int cell) {
        Bitmap lut = Bitmap.createBitmap(64 * cell, 64 * cell, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                // Each level step is 17, so levels 0..15 cover 0..255. For x=20, y=35 this gives
                // red 4*17=68, green 3*17=51, and blue from tile 2*4+1=9, so 153.
                int colour = Color.rgb(x % 16 * 17, y % 16 * 17, (y / 16 * 4 + x / 16) * 17);
                // Each logical cell is painted as a cell-by-cell square, so the filter has to
                // scale its lookup to the bitmap's size.
                for (int i = 0; i < cell * cell; i++) {
                    lut.setPixel(x * cell + i % cell, y * cell + i / cell, colour);
                }
            }
        }
        return lut;
    }

    private Bitmap photo() {
        Bitmap photo = Bitmap.createBitmap(colours.length, 1, Bitmap.Config.ARGB_8888);
        photo.setPixels(colours, 0, colours.length, 0, 0, colours.length, 1);
        return photo;
    }

    @Test
    public void identityLutKeepsColoursAtAnyWholeScale() {
        LutFilter filter = new LutFilter(RuntimeEnvironment.getApplication());
        for (int cell : new int[]{1, 3}) {
            Bitmap out = filter.applyLut(photo(), identityLut(cell));
            for (int i = 0; i < colours.length; i++) {
                int got = out.getPixel(i, 0);
                assertEquals(Color.alpha(colours[i]), Color.alpha(got));
                assertTrue(Integer.toHexString(got), Math.abs(Color.red(colours[i]) - Color.red(got)) <= 2
                        && Math.abs(Color.green(colours[i]) - Color.green(got)) <= 2
                        && Math.abs(Color.blue(colours[i]) - Color.blue(got)) <= 2);
            }
        }
    }

    @Test
    public void eachColourIsLookedUpAtItsOwnCell() {
        Bitmap lut = identityLut(1);
        // Only the cell for red 4, green 8, blue 12 (tile 12: column 0, row 3) is changed.
        lut.setPixel(4, 3 * 16 + 8, Color.rgb(1, 2, 3));
        Bitmap photo = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888);
        // Pixel 68,136,204 sits exactly on levels 4, 8 and 12, so it reads the changed cell. Tile
        // 12 is column 12%4=0 and row 12/4=3, which gives x 0*16+4=4 and y 3*16+8=56.
        photo.setPixel(0, 0, Color.rgb(68, 136, 204));
        // Red 85 is level 5, which reads the neighbouring cell, so this pixel must come through
        // unchanged.
        photo.setPixel(1, 0, Color.rgb(85, 136, 204));
        Bitmap out = new LutFilter(RuntimeEnvironment.getApplication()).applyLut(photo, lut);
        assertEquals(Color.rgb(1, 2, 3), out.getPixel(0, 0));
        assertEquals(Color.rgb(85, 136, 204), out.getPixel(1, 0));
    }
}
