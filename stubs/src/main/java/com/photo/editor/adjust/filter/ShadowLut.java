package com.photo.editor.adjust.filter;

/** Stand-in for the shadow tone curve: lifts the darks, leaves the lights. */
public class ShadowLut {

    final int[] table = new int[256];

    public ShadowLut() {
        for (int i = 0; i < 256; i++) {
            double x = i / 255.0;
            table[i] = (int) Math.round(i + (255 * Math.sqrt(x) - i) * (1 - x));
        }
    }
}
