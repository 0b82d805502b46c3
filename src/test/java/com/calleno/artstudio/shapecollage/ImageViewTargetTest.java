/*
 * Checks ImageViewTarget, which lets Universal Image Loader display into an ImageView, and the
 * app.log Logger. The first test writes a magenta PNG to the cache directory, displays it through
 * the loader, and polls until the view gets a drawable. It then checks the decode size and the
 * size the target reports. The second test checks which Logger calls reach the log under
 * ImageLoader.TAG.
 */
package com.calleno.artstudio.shapecollage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.junit.After;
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

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageViewTargetTest {

    /**
     * Logger's switches are static, so they are restored to logging on and debug off; this is the
     * state loggerSwitches expects when it starts.
     */
    @After
    public void resetLogger() {
        Logger.setEnabled(true);
        Logger.setDebugEnabled(false);
    }

    @Test
    public void loaderShowsFileThroughTargetDecodedForMaxSize() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getCacheDir(), "photo.png");
        Bitmap photo = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.MAGENTA);
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageView view = new ImageView(app);
        // With no layout size, the target's size resolver reports these max sizes, 100x120.
        view.setMaxWidth(100);
        view.setMaxHeight(120);
        ImageViewTarget target = new ImageViewTarget(view);
        assertEquals(100, target.getSizeResolver().getWidth());
        assertEquals(120, target.getSizeResolver().getHeight());

        // The loader must be initialised before displayImage can be called.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(app));
        ImageLoader.getInstance().displayImage("file://" + file.getAbsolutePath(), target);
        // The loader decodes on its own threads and posts the result to the main looper, so this
        // polls for up to 200 x 50 ms, about 10 s, idling the looper between checks.
        for (int i = 0; i < 200 && view.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(view.getDrawable());
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals(Color.MAGENTA, shown.getPixel(10, 10));
        assertEquals(200, shown.getWidth()); // 400 halved once for a 100-wide target

        view.setLayoutParams(new ViewGroup.LayoutParams(50, 60)); // a real size wins over the max size
        // Both the width and the height switch to the layout params.
        assertEquals(50, target.getWidth());
        assertEquals(60, target.getHeight());
    }

    @Test
    public void loggerSwitches() {
        // With debug off, d1 is dropped. info formats %d%% as "5%", and warn with no arguments is
        // expected to log "100%" unchanged.
        Logger.debug("d1");
        Logger.info("%d%%", 5);
        Logger.warn("100%");
        Logger.setDebugEnabled(true);
        // d2 is logged once debug is on.
        Logger.debug("d2");
        // With logging off, both error and debug are dropped, even though debug is still enabled.
        Logger.setEnabled(false);
        Logger.error("e");
        Logger.debug("d3");

        StringBuilder all = new StringBuilder();
        // Collects every message logged under the loader's tag, each followed by a space.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(ImageLoader.TAG))
            all.append(item.msg).append(' ');
        assertEquals("5% 100% d2 ", all.toString());
    }
}
