/*
 * Robolectric tests for the shape editor. The main test fills the static selectedImages list,
 * starts ShapeCreativeActivity and waits for the background build to set the private finalBitmap.
 * It then clicks tools by their visible text and reads state back through views and reflection.
 * The helpers tap, pick and idle advance the main looper after each click, so posted work runs
 * before any assertion. selectedImages and BitmapCache.latest are shared between tests, so reset
 * clears them first. The other tests check the last shape's mask, grid-cell reuse in
 * BitmapGridAdapter, and that pattern tables never name a photo outside 1..n.
 */
package com.calleno.artstudio.shapecollage.Shape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.calleno.artstudio.shapecollage.Activities.Share_Activity;
import com.calleno.artstudio.shapecollage.Custom.RandomCollageFragment;
import com.calleno.artstudio.shapecollage.Util.BitmapCache;
import com.calleno.shapecollage.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ShapeCreativeActivityTest {
    /**
     * Every channel of these colours is 0 or 255, so the centre-pixel check can tell an unblended
     * photo from a mix of two.
     */
    private static final int[] PHOTOS = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};

    @Before
    public void reset() {
        // Both are static, so without clearing them one test's photos or saved bitmap would carry
        // into the next.
        ShapeCreativeActivity.selectedImages.clear();
        BitmapCache.latest = null;
    }

    private static void idle() {
        // Robolectric's main looper only runs queued work when a test advances it, so this moves
        // its clock 50 ms and runs whatever falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static void tap(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches views whose text contains the label, ignoring case, and the
        // first match in tree order is clicked; with no match, get(0) throws
        // IndexOutOfBoundsException.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        idle();
    }

    private static void pick(Activity activity, int position) {
        // Idling first lets the horizontal list lay out its children; position is a child index of
        // that ViewGroup.
        idle();
        ((android.view.ViewGroup) activity.findViewById(R.id.hlv)).getChildAt(position).performClick();
        idle();
    }

    private static Bitmap finalBitmap(Activity activity) {
        // finalBitmap is private and read by name, so renaming it breaks these tests at run time
        // rather than at compile time.
        return ReflectionHelpers.getField(activity, "finalBitmap");
    }

    /** Heart 1 is built from the photos, then a filter, Done, a slider, Done, own background, save. */
    @Test
    public void maskedCollageIsEditedAndSavedToShare() throws Exception {
        // Each photo is 120x160 and filled with one colour.
        for (int color : PHOTOS) {
            Bitmap photo = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
            photo.eraseColor(color);
            ShapeCreativeActivity.selectedImages.add(photo);
        }
        // The post extra selects the shape; setup() takes the activity through create, start and
        // resume and makes it visible.
        ShapeCreativeActivity activity = Robolectric.buildActivity(ShapeCreativeActivity.class,
                new Intent().putExtra("post", 42)).setup().get();
        assertEquals(81, ShapeCreativeActivity.shapeSequence.size());
        // The build runs off the main thread. The loop sleeps 10 ms and idles the looper on each
        // turn until finalBitmap appears, and stops waiting after 1000 turns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        for (int i = 0; i < 1000 && finalBitmap(activity) == null; i++) {
            Thread.sleep(10);
            idle();
        }
        Bitmap built = finalBitmap(activity);
        // The built picture is compared with heartws1: it must have the same width and a fully
        // transparent pixel at (0,0).
        Bitmap heart = BitmapFactory.decodeResource(activity.getResources(), R.drawable.heartws1);
        assertEquals(heart.getWidth(), built.getWidth());
        assertEquals(0, Color.alpha(built.getPixel(0, 0)));
        // The centre must be opaque with every channel below 30 or above 225, so 0xFFFE0102 passes
        // and a half-blend such as 0xFF808000 fails.
        int centre = built.getPixel(built.getWidth() / 2, built.getHeight() / 2);
        int[] rgb = {Color.red(centre), Color.green(centre), Color.blue(centre)};
        assertTrue("a photo's colour: " + Integer.toHexString(centre),
                Color.alpha(centre) == 255 && Arrays.stream(rgb).allMatch(c -> c < 30 || c > 225));

        // before any edit, Done keeps the picture and Ambience fades it
        tap(activity, "Filter");
        // Pressing Done with no edit applied must leave the centre pixel as built.
        activity.findViewById(R.id.done).performClick();
        assertEquals(centre, finalBitmap(activity).getPixel(built.getWidth() / 2, built.getHeight() / 2));
        tap(activity, "Adjust");
        tap(activity, "Ambience");
        ((SeekBar) activity.findViewById(R.id.seekBar)).setProgress(125);
        ImageView preview = activity.findViewById(R.id.mainImage);
        assertEquals(0.5f, preview.getAlpha(), 0.01f);
        // a tool that renders a bitmap shows it unfaded
        tap(activity, "Contrast");
        assertEquals(1f, preview.getAlpha(), 0.01f);
        activity.findViewById(R.id.done).performClick();

        // the no-effect thumbnail takes a filter off again
        tap(activity, "Filter");
        pick(activity, 1);
        pick(activity, 0);
        activity.findViewById(R.id.done).performClick();
        assertEquals(centre, finalBitmap(activity).getPixel(built.getWidth() / 2, built.getHeight() / 2));
        // This time filter 1 is kept, and pixel (150,150) of the result only has to differ from
        // the original centre colour.
        tap(activity, "Filter");
        pick(activity, 1);
        activity.findViewById(R.id.done).performClick();
        Bitmap filtered = finalBitmap(activity);
        assertNotEquals(centre, filtered.getPixel(150, 150));

        // the highlight's view filter goes with its tool, and Ambience's slider does not redo contrast
        tap(activity, "Adjust");
        tap(activity, "Highlight");
        tap(activity, "Contrast");
        assertEquals(null, preview.getColorFilter());
        ((SeekBar) activity.findViewById(R.id.seekBar)).setProgress(20);
        // The contrast result at progress 20 is taken from the preview's bitmap. After Ambience
        // and Done, finalBitmap must hold exactly that pixel, which shows the Ambience change did
        // not run contrast again over it.
        int contrasted = ((BitmapDrawable) preview.getDrawable()).getBitmap().getPixel(150, 150);
        tap(activity, "Ambience");
        activity.findViewById(R.id.done).performClick();
        assertNotEquals(filtered.getPixel(150, 150), finalBitmap(activity).getPixel(150, 150));
        assertEquals(contrasted, finalBitmap(activity).getPixel(150, 150));

        tap(activity, "Texture");
        pick(activity, 0);
        // The first Texture entry starts a chooser for a result instead of applying a texture.
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        // This writes a 120x160 JPEG tagged with EXIF orientation 6 (rotate 90 degrees clockwise),
        // so a reader that honours the tag produces a background 160 wide.
        File own = File.createTempFile("own", ".jpg");
        try (FileOutputStream out = new FileOutputStream(own)) {
            Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(own.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
        exif.saveAttributes();
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(own)));
        Bitmap background = ((BitmapDrawable) activity.findViewById(R.id.mainContainer).getBackground()).getBitmap();
        assertEquals(160, background.getWidth());
        // The same file is delivered a second time straight to onActivityResult with request code
        // 1, and the width is still 160, so it is not rotated a second time.
        activity.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(own)));
        background = ((BitmapDrawable) activity.findViewById(R.id.mainContainer).getBackground()).getBitmap();
        assertEquals(160, background.getWidth());

        // Save must put a bitmap of mainContainer's width into BitmapCache.latest and start
        // Share_Activity.
        activity.findViewById(R.id.save).performClick();
        assertEquals(activity.findViewById(R.id.mainContainer).getWidth(), BitmapCache.latest.getWidth());
        assertEquals(Share_Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The last shape, Z, is masked by its own letter. */
    @Test
    public void lastLetterGetsItsOwnMask() {
        // With post extra 119, the first mask bitmap must equal alphabetmain26; sameAs compares
        // size, config and every pixel.
        ShapeCreativeActivity activity = Robolectric.buildActivity(ShapeCreativeActivity.class,
                new Intent().putExtra("post", 119)).setup().get();
        Bitmap z = BitmapFactory.decodeResource(activity.getResources(), R.drawable.alphabetmain26);
        assertTrue(z.sameAs(activity.maskBitmaps.get(0)));
    }

    /** A recycled grid cell shows its new position's photo. */
    @Test
    public void recycledGridCellShowsItsOwnPhoto() {
        ArrayList<Bitmap> photos = new ArrayList<>();
        for (int color : PHOTOS) {
            // These are four distinct 4x4 bitmaps, told apart by object identity.
            photos.add(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        }
        // getView(0, null, null) inflates a fresh cell. Passing that cell back as convertView for
        // position 2 makes the adapter reuse it, and it must then hold photo 2's own Bitmap
        // object.
        BitmapGridAdapter grid = new BitmapGridAdapter(RuntimeEnvironment.getApplication(), photos);
        View cell = grid.getView(2, grid.getView(0, null, null), null);
        assertSame(photos.get(2), ((BitmapDrawable) ((ImageView) cell.findViewById(R.id.grid_image)).getDrawable()).getBitmap());
    }

    /** Pattern tables: the 9x9 cells read for n photos and the blend's 4x4 cells name photos 1..n. */
    @Test
    public void patternTablesStayWithinThePhotoCount() {
        ShapeCreativeActivity editor = new ShapeCreativeActivity();
        RandomCollageFragment blend = new RandomCollageFragment();
        // pattern4..pattern16 and layoutFor4..layoutFor16 are read by reflection. Each 9x9 entry,
        // and each entry reached with indexes wrapped mod 4, must lie in 1..n; for n=4, a 0 or a 5
        // fails.
        for (int n = 4; n <= 16; n++) {
            int[][] grid = ReflectionHelpers.getField(editor, "pattern" + n);
            int[][] cells = ReflectionHelpers.getField(blend, "layoutFor" + n);
            for (int i = 0; i < 9; i++) {
                for (int j = 0; j < 9; j++) {
                    assertTrue(n + ": " + grid[i][j], grid[i][j] >= 1 && grid[i][j] <= n);
                    assertTrue(n + ": " + cells[i % 4][j % 4], cells[i % 4][j % 4] >= 1 && cells[i % 4][j % 4] <= n);
                }
            }
        }
    }
}
