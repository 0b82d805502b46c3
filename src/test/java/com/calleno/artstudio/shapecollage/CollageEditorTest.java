/*
 * Robolectric tests for CollageMainActivity, the editor that places picked photos into a
 * template's slots, applies filters and adjustments to the tapped photo, and saves the collage.
 * Photos arrive through the static CustomGalleryActivity.selectedPaths and the template through
 * Intent extras. The tests idle the main looper so the delayed load can run. They read the results
 * by drawing the sticker view into a bitmap and sampling pixels at points mapped from template
 * space. A save hands the trimmed collage to Share_Activity through BitmapCache.latest, and
 * trimTransparent is also tested on its own.
 */
package com.calleno.artstudio.shapecollage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calleno.artstudio.shapecollage.Activities.Poster_Activity;
import com.calleno.artstudio.shapecollage.Activities.Share_Activity;
import com.calleno.artstudio.shapecollage.Util.BitmapCache;
import com.calleno.artstudio.shapecollage.pick.CustomGalleryActivity;
import com.calleno.artstudio.shapecollage.simpleCollage.CollageMainActivity;
import com.calleno.artstudio.shapecollage.simpleCollage.CustomPathImageView;
import com.calleno.artstudio.shapecollage.simpleCollage.ImageLayer;
import com.calleno.artstudio.shapecollage.simpleCollage.ShapeCollageTemplates;
import com.calleno.shapecollage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

/** The collage editor, from the picked photos to Share. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class CollageEditorTest {
    // A point inside each slot of template three1, in the 600-wide template space (assets 3_1.txt).
    private static final float[][] SLOT_POINTS = {{95, 300}, {289, 300}, {495, 300}};

    @Test
    public void photosFillSlotsFilterAndSliderChangeTappedPhotoSaveOpensShare() throws Exception {
        // The paths of the three seeded photos, one for each slot of the template.
        List<String> photos = TestMedia.seed(RuntimeEnvironment.getApplication(), 3);
        CustomGalleryActivity.selectedPaths.clear();
        CustomGalleryActivity.selectedPaths.addAll(photos);
        // These statics are shared across tests, so they are reset to a known state before the
        // editor is built.
        Poster_Activity.positionMode = false;
        BitmapCache.latest = null;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollageMainActivity.class)
                .putExtra("type", 339).putExtra("frame", ShapeCollageTemplates.threeMipmaps[0])
                .putExtra("num", 3).putExtra("Position", 0);
        CollageMainActivity editor = Robolectric.buildActivity(CollageMainActivity.class, intent).setup().visible().get();
        // 600 ms of looper time lets the editor's delayed photo load run before the slots are
        // sampled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        CustomPathImageView sticker = editor.findViewById(R.id.sticker);
        float[][] slots = new float[3][];
        int[] colours = new int[3];
        for (int i = 0; i < 3; i++) {
            RectF b = sticker.contentBounds;
            // Template space is 600 wide and maps onto 1080 pixels (360dp at xxhdpi) by a factor
            // of 1.8, offset by the sticker's content origin. For example, slot 1's point (289,
            // 300) lands at left + 520.2 and top + 540.
            slots[i] = new float[]{b.left + SLOT_POINTS[i][0] * 1.8f, b.top + SLOT_POINTS[i][1] * 1.8f};
            // The reference color is the source photo's pixel at (60, 80), and assertNear then
            // allows a summed channel difference of up to 24.
            colours[i] = BitmapFactory.decodeFile(photos.get(i)).getPixel(60, 80);
            assertNear(colours[i], pixel(sticker, slots[i]));
        }

        // A touch in slot 1 makes that photo the one that filters and sliders act on.
        MotionEvent down = MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, slots[1][0], slots[1][1], 0);
        sticker.dispatchTouchEvent(down);
        byText(editor, "Filter").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewGroup) editor.findViewById(R.id.hlv)).getChildAt(3).performClick();
        int filtered = pixel(sticker, slots[1]);
        // Only the tapped slot changes, and the other two stay near their source colors.
        assertTrue(distance(colours[1], filtered) > 30);
        assertNear(colours[0], pixel(sticker, slots[0]));
        assertNear(colours[2], pixel(sticker, slots[2]));
        // no effect puts the photo back as it was
        ((ViewGroup) editor.findViewById(R.id.hlv)).getChildAt(0).performClick();
        ImageLayer layer = ReflectionHelpers.getField(editor, "currentLayer");
        // sameAs compares pixels, so choosing no effect restores an exact copy of the unfiltered
        // bitmap.
        assertTrue(ReflectionHelpers.<Bitmap>getField(editor, "currentBitmap").sameAs(layer.getBitmap()));

        byText(editor, "Adjust").performClick();
        byText(editor, "Hue").performClick();
        SeekBar slider = editor.findViewById(R.id.seekBar);
        // A hue of 0 must shift slot 1's color by more than 30.
        slider.setProgress(0);
        assertTrue(distance(colours[1], pixel(sticker, slots[1])) > 30);
        byText(editor, "Brightness").performClick();
        slider.setProgress(100);
        int darker = pixel(sticker, slots[1]);
        // A brightness of 100 must take more than 150 off the summed RGB of slot 1, while slot 0
        // is left as it was.
        assertTrue(Color.red(darker) + Color.green(darker) + Color.blue(darker) + 150
                < Color.red(colours[1]) + Color.green(colours[1]) + Color.blue(colours[1]));
        assertNear(colours[0], pixel(sticker, slots[0]));
        // each slider keeps its own level when another is chosen
        byText(editor, "Contrast").performClick();
        slider.setProgress(150);
        byText(editor, "Brightness").performClick();
        // Each adjustment keeps its own level, which comes back when its button is chosen again.
        assertEquals(100, slider.getProgress());
        byText(editor, "Contrast").performClick();
        assertEquals(150, slider.getProgress());

        editor.findViewById(R.id.imageViewSave).performClick();
        // The save finishes asynchronously, so the loop polls up to 300 times at 10 ms each and
        // idles the looper every time so that a posted start of Share_Activity can run.
        for (int i = 0; i < 300 && shadowOf(editor).peekNextStartedActivity() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(Share_Activity.class.getName(), next.getComponent().getClassName());
        Bitmap collage = BitmapCache.latest;
        assertNotNull(collage);
        // The transparent bands above and below the square frame are trimmed off.
        assertTrue(Math.abs(collage.getWidth() - 1080) <= 1 && Math.abs(collage.getHeight() - 1080) <= 1);
        // In the saved collage, template points map by the factor alone, without the sticker's
        // offset, because the surrounding bands have been cut away.
        assertNear(colours[0], collage.getPixel((int) (SLOT_POINTS[0][0] * 1.8f), (int) (SLOT_POINTS[0][1] * 1.8f)));
    }

    /** Leaving before the photos load closes the loading dialog, and the delayed load does not fail. */
    @Test
    public void leavingBeforeTheLoadClosesTheDialog() {
        CustomGalleryActivity.selectedPaths.clear();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollageMainActivity.class)
                .putExtra("frame", ShapeCollageTemplates.threeMipmaps[0]).putExtra("num", 3);
        // The activity is destroyed right after setup, before the idle below lets the delayed load
        // fire.
        Robolectric.buildActivity(CollageMainActivity.class, intent).setup().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // A loading dialog must have been shown, since getLatestDialog is dereferenced, and
        // destroy must have dismissed it.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void saveTrimsTransparentEdges() {
        Bitmap shot = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        // The red block spans x 10..20 and y 5..30 inclusive, so it is 11 wide and 26 tall.
        for (int x = 10; x <= 20; x++) {
            for (int y = 5; y <= 30; y++) {
                shot.setPixel(x, y, Color.RED);
            }
        }
        Bitmap trimmed = CollageMainActivity.trimTransparent(shot);
        // The crop holds all the content and none of the clear margin.
        assertEquals(11, trimmed.getWidth());
        assertEquals(26, trimmed.getHeight());
        for (int x = 0; x < trimmed.getWidth(); x++) {
            for (int y = 0; y < trimmed.getHeight(); y++) {
                assertEquals(Color.RED, trimmed.getPixel(x, y));
            }
        }
        Bitmap clear = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // A fully clear bitmap comes back as the very same object rather than a copy.
        assertTrue(CollageMainActivity.trimTransparent(clear) == clear);
    }

    /**
     * Draws the whole view into a fresh bitmap and samples one pixel, truncating the float
     * coordinates.
     */
    private static int pixel(View view, float[] at) {
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        return shot.getPixel((int) at[0], (int) at[1]);
    }

    /**
     * Requires exact equality, because findViewsWithText matches any case-insensitive substring
     * and so can also return longer labels.
     */
    private static View byText(CollageMainActivity activity, String text) {
        List<View> found = new java.util.ArrayList<>();
        // The cast holds because found was created as an ArrayList.
        activity.getWindow().getDecorView().findViewsWithText((java.util.ArrayList<View>) found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
                return v;
            }
        }
        throw new AssertionError("no view " + text);
    }

    /**
     * Sum of the absolute differences of the red, green and blue channels, ignoring alpha, so the
     * result ranges from 0 to 765.
     */
    private static int distance(int a, int b) {
        return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b))
                + Math.abs(Color.blue(a) - Color.blue(b));
    }

    private static void assertNear(int expected, int actual) {
        // Passes when the summed channel difference is at most 24, and the failure message prints
        // both colors as hex ARGB.
        assertTrue(String.format("expected %08x got %08x", expected, actual), distance(expected, actual) <= 24);
    }
}
