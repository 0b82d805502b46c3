/*
 * Writes a 400x400 magenta PNG to the cache and sets up Universal Image Loader's singleton with
 * its default configuration. It then displays the file into an ImageViewTarget wrapping an
 * ImageView that has never been measured, and prints the size the target reports and the bitmap
 * shown. Finally it sends messages through Logger under different level and enable flags and
 * prints what ShadowLog captured under ImageLoader.TAG. Results are printed, not asserted.
 */
package com.calleno.artstudio.shapecollage.examples;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;

import app.log.Logger;
import app.ui.image.ImageViewTarget;

/** J16b: Universal Image Loader shows a file through ImageViewTarget; Logger prints under its tag. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageTargetExample {

    @Test
    public void show() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getCacheDir(), "photo.png");
        Bitmap photo = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.MAGENTA);
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // init must run before displayImage, which uses the singleton's configuration.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(app));
        ImageView view = new ImageView(app); // never laid out: no size of its own
        // With no measured size, the target is expected to fall back to these maximums, so it
        // should report 100x100 and the decode can be sampled down from 400.
        view.setMaxWidth(100);
        view.setMaxHeight(100);
        ImageViewTarget target = new ImageViewTarget(view);
        System.out.println("target size (max-size fallback): " + target.getWidth() + "x" + target.getHeight());
        // The wait below gives the loader up to 200 turns of 50 ms, idling the main looper on each
        // turn so the posted result is applied.
        ImageLoader.getInstance().displayImage("file://" + file.getAbsolutePath(), target);
        // The loader decodes on its own threads and posts the result to the main looper.
        for (int i = 0; i < 200 && view.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        System.out.printf("shown: %dx%d, pixel #%08X%n", shown.getWidth(), shown.getHeight(), shown.getPixel(0, 0));

        Logger.info("loaded %s", file.getName());
        // Debug is off at this point, so this line should be left out; after setDebugEnabled(true)
        // the next one should appear, and setEnabled(false) should silence even error.
        Logger.debug("hidden while debug is off");
        Logger.setDebugEnabled(true);
        Logger.debug("shown with debug on");
        Logger.setEnabled(false);
        Logger.error("silenced");
        // Only entries under ImageLoader.TAG are printed, so the Logger lines appear here only if
        // Logger writes under that tag.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(ImageLoader.TAG))
            System.out.println(item.tag + ": " + item.msg);
    }
}
