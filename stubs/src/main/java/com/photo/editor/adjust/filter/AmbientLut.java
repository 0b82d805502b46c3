package com.photo.editor.adjust.filter;

import android.content.Context;

/** Stand-in for the ambience tone curve: a gentle lift of the darks and mids. */
public class AmbientLut {

    final int[] table = new int[256];

    public AmbientLut(Context context) {
        for (int i = 0; i < 256; i++)
            table[i] = (int) Math.round(255 * Math.pow(i / 255.0, 0.8));
    }
}
