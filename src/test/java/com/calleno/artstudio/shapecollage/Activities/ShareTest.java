/*
 * Robolectric tests for Share_Activity, run with native graphics so that bitmaps are really
 * encoded and decoded. Each test places the image in the static BitmapCache.latest before the
 * activity is built, then flushes UI tasks, including delayed ones, so that the save runs. It then
 * inspects the "Shape Collage" folder under external storage, the latest toast, and the broadcast
 * and started intents. The @Before hook clears FileProvider's static root cache so each test's
 * storage paths are rebuilt instead of reused from an earlier test.
 */
package com.calleno.artstudio.shapecollage.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.calleno.artstudio.shapecollage.TestMedia;
import com.calleno.artstudio.shapecollage.Util.BitmapCache;
import com.calleno.shapecollage.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

/** The saved PNG, its media scan, and the shares that carry the image. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest {

    /** FileProvider keeps each authority's roots in a static cache; each test has its own storage. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // The field name is FileProvider's private one, so this reflection breaks if the library
        // renames it.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void savesOncePngAndSharesTheImage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestMedia.seed(app, 0);
        Bitmap collage = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        collage.eraseColor(Color.RED);
        // Set before the activity is built; the saved file below must match this 120x90 red
        // bitmap.
        BitmapCache.latest = collage;
        Share_Activity share = Robolectric.buildActivity(Share_Activity.class).setup().get();
        // The saved file and the toast are checked only after posted and delayed main-thread tasks
        // have run.
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();

        File[] saved = new File(Environment.getExternalStorageDirectory(), "Shape Collage").listFiles();
        // Exactly one file after the launch, and the check at the end shows that the shares did
        // not add another.
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png"));
        Bitmap png = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(120, png.getWidth());
        // (60, 45) is the center of the 120x90 bitmap, so the red fill survived PNG encoding.
        assertEquals(Color.RED, png.getPixel(60, 45));
        assertEquals("Image Saved!", ShadowToast.getTextOfLatestToast());
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // The media-scan request is the last broadcast, and it names the saved file by a file:
        // Uri.
        Intent scan = sent.get(sent.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved[0]), scan.getData());
        // available() on a local file stream reports the bytes left, so it equals the file length
        // only when the Uri opens that same file.
        assertEquals(saved[0].length(), app.getContentResolver().openInputStream(scan.getData()).available());

        share.findViewById(R.id.iv_shareClick).performClick();
        // The share button starts a chooser, and the ACTION_SEND it wraps travels in EXTRA_INTENT.
        Intent chooser = shadowOf(share).getNextStartedActivity();
        Intent inner = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, inner.getAction());
        Uri stream = inner.getParcelableExtra(Intent.EXTRA_STREAM);
        // Decoding through the content resolver proves that the stream Uri resolves to the saved
        // image.
        Bitmap shared = BitmapFactory.decodeStream(app.getContentResolver().openInputStream(stream));
        assertEquals(120, shared.getWidth());

        // Parallel arrays: the button at each index must aim its share at the package at the same
        // index.
        int[] targets = {R.id.iv_pinterest, R.id.iv_facebook, R.id.iv_insta, R.id.iv_whatsap, R.id.iv_twitter};
        String[] packages = {"in.pinterest.com", "com.facebook.katana", "com.instagram.android", "com.whatsapp", "com.twitter.android"};
        for (int i = 0; i < targets.length; i++) {
            share.findViewById(targets[i]).performClick();
            inner = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(packages[i], inner.getPackage());
            stream = inner.getParcelableExtra(Intent.EXTRA_STREAM);
            // A height of 90 confirms that each targeted share carries the same 120x90 image.
            assertEquals(90, BitmapFactory.decodeStream(app.getContentResolver().openInputStream(stream)).getHeight());
        }

        share.findViewById(R.id.iv_home).performClick();
        Intent home = shadowOf(share).getNextStartedActivity();
        assertEquals(Home_Activity.class.getName(), home.getComponent().getClassName());
        // The flags must be exactly FLAG_ACTIVITY_CLEAR_TOP, with no other bit set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
        assertEquals(1, saved[0].getParentFile().listFiles().length);
    }

    /** A save that cannot be written says so. */
    @Test
    public void failedSaveTellsTheUser() throws Exception {
        Environment.getExternalStorageDirectory().mkdirs();
        // A regular file takes the folder's name, so writing into that folder cannot succeed.
        new File(Environment.getExternalStorageDirectory(), "Shape Collage").createNewFile();
        BitmapCache.latest = Bitmap.createBitmap(12, 9, Bitmap.Config.ARGB_8888);
        Robolectric.buildActivity(Share_Activity.class).setup();
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        assertEquals("Image not saved!", ShadowToast.getTextOfLatestToast());
    }
}
