/*
 * Tests CustomShapeGalleryActivity, the photo picker that needs 4 to 16 photos. Photos are seeded
 * into the media store and picked by clicking grid rows. Next decodes them in the background and
 * then starts ShapeCreativeActivity, or Blend_Activity when Home_Activity.isCustom is set. Each
 * path fills a different static list. The last test calls BitmapLoadTask directly to check
 * scale-to-fit, EXIF rotation and the inSampleSize calculation.
 */
package com.calleno.artstudio.shapecollage.Shape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.os.Looper;

import com.calleno.artstudio.shapecollage.Activities.Home_Activity;
import com.calleno.artstudio.shapecollage.Custom.Blend_Activity;
import com.calleno.artstudio.shapecollage.Custom.CollageBitmapCache;
import com.calleno.artstudio.shapecollage.Custom.RandomCollageFragment;
import com.calleno.artstudio.shapecollage.TestMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomShapeGalleryActivityTest {

    /**
     * The routing flag and the static bitmap lists outlive a test, so they are reset; this test
     * class starts with isCustom false.
     */
    @Before
    public void reset() {
        Home_Activity.isCustom = false;
        ShapeCreativeActivity.selectedImages.clear();
        CollageBitmapCache.bitmaps.clear();
        RandomCollageFragment.bitmaps.clear();
    }

    /**
     * Polls for up to 1000 x 10 ms, about 10 s, idling the main looper. It returns silently when
     * time runs out, so a timeout only shows up as a failed assertion later.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Opens the picker over count seeded photos with this subcat and waits for the grid. */
    private static CustomShapeGalleryActivity open(int count, int subcat) throws Exception {
        // The activity queries the media store on a loader thread, so the wait ends once every
        // seeded photo has a row.
        TestMedia.seed(RuntimeEnvironment.getApplication(), count);
        CustomShapeGalleryActivity activity = Robolectric.buildActivity(CustomShapeGalleryActivity.class,
                new Intent().putExtra("subcat", subcat)).setup().get();
        waitFor(() -> activity.recyclerView.getChildCount() == count);
        return activity;
    }

    /**
     * Scrolling first makes sure a view holder exists for position i, and idling runs that layout
     * before the click.
     */
    private static void tap(CustomShapeGalleryActivity activity, int from, int to) {
        for (int i = from; i < to; i++) {
            activity.recyclerView.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            activity.recyclerView.findViewHolderForAdapterPosition(i).itemView.performClick();
        }
    }

    /**
     * The launch comes only after background decoding, so this waits with peek, which leaves the
     * intent queued, then takes it with get.
     */
    private static Intent next(CustomShapeGalleryActivity activity) throws InterruptedException {
        activity.nextButton.performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Three photos only give the toast; a fourth reaches the shape editor with post. */
    @Test
    public void fourPhotosOpenShapeEditorWithPost() throws Exception {
        // The subcat extra, 42, must come back as the "post" extra.
        CustomShapeGalleryActivity activity = open(4, 42);
        // the media query ran on the loader thread, which then ends
        assertNotEquals(Looper.getMainLooper().getThread(), TestMedia.queryThread);
        TestMedia.queryThread.join(2000);
        assertFalse(TestMedia.queryThread.isAlive());
        assertEquals("0 Image Selected", CustomShapeGalleryActivity.counter.getText().toString());
        // Three picks are below the minimum, so Next only shows the toast.
        tap(activity, 0, 3);
        activity.nextButton.performClick();
        assertEquals("Please select at least 4 image, Not more then 16: ", ShadowToast.getTextOfLatestToast());
        tap(activity, 3, 4);
        assertEquals("4 Image Selected", CustomShapeGalleryActivity.counter.getText().toString());
        Intent intent = next(activity);
        assertEquals(ShapeCreativeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(42, intent.getIntExtra("post", -1));
        // All four picks reach ShapeCreativeActivity's static list.
        assertEquals(4, ShapeCreativeActivity.selectedImages.size());
    }

    /** A photo that fails to decode is left out; the rest go on, and every loading dialog closes. */
    @Test
    public void undecodablePhotoIsSkippedAndDialogsClose() throws Exception {
        List<String> photos = TestMedia.seed(RuntimeEnvironment.getApplication(), 5);
        // The third photo's file is deleted, so decoding it fails while its media-store row, and
        // so its grid row, stays.
        new File(photos.get(2)).delete();
        CustomShapeGalleryActivity activity = Robolectric.buildActivity(CustomShapeGalleryActivity.class,
                new Intent().putExtra("subcat", 42)).setup().get();
        waitFor(() -> activity.recyclerView.getChildCount() == 5);
        tap(activity, 0, 5);
        Intent intent = next(activity);
        assertEquals(ShapeCreativeActivity.class.getName(), intent.getComponent().getClassName());
        // Only the four photos that decode are passed on.
        assertEquals(4, ShapeCreativeActivity.selectedImages.size());
        // Every dialog shown while loading must be closed by the end, including on the failed
        // decode.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }

    /** At 16 a 17th photo is refused; 16 with the custom label go to the blend, each also as 200x200. */
    @Test
    public void sixteenAtMostAndCustomGoesToBlend() throws Exception {
        // With isCustom set, Next goes to Blend_Activity instead of the shape editor.
        Home_Activity.isCustom = true;
        CustomShapeGalleryActivity activity = open(17, 999);
        // Seventeen taps: the 17th is refused with the limit toast.
        tap(activity, 0, 17);
        assertEquals("Reached Max limit!", ShadowToast.getTextOfLatestToast());
        assertEquals("16 Image Selected", CustomShapeGalleryActivity.counter.getText().toString());
        Intent intent = next(activity);
        assertEquals(Blend_Activity.class.getName(), intent.getComponent().getClassName());
        // Both custom lists get all 16 bitmaps. The RandomCollageFragment copies are 200 wide, and
        // the shape list stays empty.
        assertEquals(16, CollageBitmapCache.bitmaps.size());
        assertEquals(16, RandomCollageFragment.bitmaps.size());
        assertEquals(200, RandomCollageFragment.bitmaps.get(15).getWidth());
        assertEquals(0, ShapeCreativeActivity.selectedImages.size());
    }

    /**
     * Writes a blank JPEG of the given size to a temp file and sets its EXIF orientation tag; per
     * the EXIF standard, 1 is upright, 3 is turned 180, 6 is turned 90 clockwise and 8 is turned
     * 270.
     */
    private static String photo(int width, int height, int orientation) throws Exception {
        File file = File.createTempFile("big", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        ExifInterface exif = new ExifInterface(file.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
        exif.saveAttributes();
        return file.getPath();
    }

    private static void assertSize(int width, int height, Bitmap bitmap) {
        assertNotNull(bitmap);
        // Compares sizes as "WxH" strings, so a failure shows both dimensions at once.
        assertEquals(width + "x" + height, bitmap.getWidth() + "x" + bitmap.getHeight());
    }

    /** Scale-to-fit 630x812 by the limiting side, then the EXIF turn; small photos keep their size. */
    @Test
    public void photosFit630x812AndTurnByExif() throws Exception {
        CustomShapeGalleryActivity activity = Robolectric.buildActivity(CustomShapeGalleryActivity.class).setup().get();
        // BitmapLoadTask is an inner class, so it is created through a running activity.
        CustomShapeGalleryActivity.BitmapLoadTask task = activity.new BitmapLoadTask(true);
        // 630 / 2520 = 0.25 and 812 / 1624 = 0.5; the smaller factor, 0.25, gives 630x406, and
        // orientation 1 adds no turn.
        assertSize(630, 406, task.loadScaledBitmap(photo(2520, 1624, 1)));
        // The same scale followed by a 90 degree turn swaps the sides to 406x630.
        assertSize(406, 630, task.loadScaledBitmap(photo(2520, 1624, 6)));
        // 630 / 650 is about 0.97 but 812 / 1624 = 0.5, so height limits the scale: 325x812. A 180
        // degree turn keeps the sides.
        assertSize(325, 812, task.loadScaledBitmap(photo(650, 1624, 3)));
        // 120x160 already fits, so it is not scaled; the 270 degree turn gives 160x120.
        assertSize(160, 120, task.loadScaledBitmap(photo(120, 160, 8)));
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.outWidth = 3000;
        bounds.outHeight = 4000;
        // A sample size of 4 gives 750x1000, which still covers 609x812, while 8 would give
        // 375x500, which is too small.
        assertEquals(4, InSampleSize.calculateInSampleSize(bounds, 609, 812));
    }
}
