/*
 * Sets up the shared image loader once with a default configuration, so the picker grids can
 * display images through it.
 */
package com.calleno.artstudio.shapecollage.pick.util;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class PickUtils {

    /**
     * Readies the image loader that the pickers' grids display through.
     */
    public static void init(Context context) {
        // The guard means only the first call builds a configuration, so calling this from each
        // screen is harmless.
        if (!ImageLoader.getInstance().isInited()) {
            // The application context is used so the long-lived loader does not hold on to an
            // activity.
            ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context.getApplicationContext()).build());
        }
    }
}
