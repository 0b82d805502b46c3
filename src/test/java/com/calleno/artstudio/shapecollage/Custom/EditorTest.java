/*
 * Exercises Editor_Activity with one flat-colour 300x400 photo placed in BitmapCache.latest. It
 * presses tool buttons by their visible text, filter thumbnails in the hlv strip and the shared
 * seekBar, and reads each result from the centre pixel of mImage's drawable. The second test reads
 * three activities' parallel thumbnail and LUT id arrays by reflection and checks that thumbnails
 * named after a LUT point at that LUT.
 */
package com.calleno.artstudio.shapecollage.Custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.calleno.artstudio.shapecollage.Activities.Share_Activity;
import com.calleno.artstudio.shapecollage.Shape.ShapeCreativeActivity;
import com.calleno.artstudio.shapecollage.Util.BitmapCache;
import com.calleno.artstudio.shapecollage.simpleCollage.CollageMainActivity;
import com.calleno.shapecollage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class EditorTest {
    /**
     * The three channels differ, so a filter that changes any channel shows at the centre pixel.
     * Brightness +100 would turn this colour into (200,250,255), with blue clipped at 255.
     */
    private static final int PHOTO = Color.rgb(100, 150, 200);

    /**
     * Clicks the first view whose text matches the word; if nothing matches, get(0) throws. The
     * Filter, Adjust and tool buttons are all reached this way.
     */
    private static void tap(View root, String word) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    /**
     * Assumes the ImageView holds a BitmapDrawable; for the 300x400 photo, this reads pixel
     * (150,200).
     */
    private static int shown(ImageView image) {
        Bitmap b = ((BitmapDrawable) image.getDrawable()).getBitmap();
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    /** A filter and a slider change the photo, save hands the result to Share. */
    @Test
    public void filterAndSliderChangeThePhotoAndSaveOpensShare() {
        Bitmap photo = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        photo.eraseColor(PHOTO);
        BitmapCache.latest = photo;
        Editor_Activity editor = Robolectric.buildActivity(Editor_Activity.class).setup().get();
        View root = editor.getWindow().getDecorView();
        ImageView image = editor.findViewById(R.id.mImage);
        View strip = editor.findViewById(R.id.hlv);

        // before any edit, Done keeps the photo and Ambience fades it
        tap(root, "Filter");
        // Done with no filter chosen leaves the pixels unchanged.
        editor.findViewById(R.id.done).performClick();
        assertEquals(PHOTO, shown(image));
        tap(root, "Adjust");
        tap(root, "Ambience");
        ((SeekBar) editor.findViewById(R.id.seekBar)).setProgress(125);
        // Ambience at progress 125 changes only the view's alpha, to 0.5, and leaves the pixels
        // alone.
        assertEquals(PHOTO, shown(image));
        assertEquals(0.5f, image.getAlpha(), 0.01f);
        ((SeekBar) editor.findViewById(R.id.seekBar)).setProgress(0);
        // The slider goes back to 0 before Done, so the fade is not carried into later steps.
        editor.findViewById(R.id.done).performClick();

        tap(root, "Filter");
        ((android.view.ViewGroup) strip).getChildAt(1).performClick();
        // Thumbnail 1 must change the pixel, and thumbnail 2 must give a result different from
        // thumbnail 1.
        int filtered = shown(image);
        assertNotEquals(PHOTO, filtered);
        ((android.view.ViewGroup) strip).getChildAt(2).performClick();
        assertNotEquals(filtered, shown(image));
        // the no-effect thumbnail takes the filter off
        ((android.view.ViewGroup) strip).getChildAt(0).performClick();
        // Thumbnail 0 restores the original colour exactly.
        assertEquals(PHOTO, shown(image));
        ((android.view.ViewGroup) strip).getChildAt(2).performClick();
        editor.findViewById(R.id.done).performClick();
        // Filter 2 is committed, and its centre colour becomes the base for the slider checks.
        int committed = shown(image);

        // the slider starts from the committed filter: +100 on each channel
        tap(root, "Adjust");
        tap(root, "Brightness");
        SeekBar slider = editor.findViewById(R.id.seekBar);
        assertEquals(View.VISIBLE, slider.getVisibility());
        // Progress 227 is expected to add 100 to each channel of the committed colour, capped at
        // 255 as the expected value below computes.
        slider.setProgress(227);
        int bright = Color.rgb(Math.min(255, Color.red(committed) + 100), Math.min(255, Color.green(committed) + 100),
                Math.min(255, Color.blue(committed) + 100));
        assertEquals(bright, shown(image));

        // another tool's slider position does not redo brightness; fades and the highlight stay with their tool
        tap(root, "Ambience");
        // Switching to Ambience must not apply brightness a second time.
        assertEquals(bright, shown(image));
        slider.setProgress(250);
        // Ambience's fade at 250 must not survive the switch to Contrast, so alpha returns to 1.
        tap(root, "Contrast");
        assertEquals(1f, image.getAlpha(), 0.01f);
        tap(root, "Highlight");
        tap(root, "Saturation");
        // Highlight's colour filter is cleared when another tool is chosen.
        assertEquals(null, image.getColorFilter());
        tap(root, "Highlight");
        // The second Highlight tap is followed by Done, and the committed brightness result must
        // remain.
        editor.findViewById(R.id.done).performClick();
        assertEquals(bright, shown(image));

        View container = editor.findViewById(R.id.container);
        // Opening Adjust and pressing Done with no change must leave the image as it is before
        // saving.
        tap(root, "Adjust");
        editor.findViewById(R.id.done).performClick();
        editor.findViewById(R.id.save).performClick();
        // The saved bitmap is the size of the container view, not of the 300x400 source.
        assertEquals(container.getWidth(), BitmapCache.latest.getWidth());
        assertEquals(bright, BitmapCache.latest.getPixel(container.getWidth() / 2, container.getHeight() / 2));
        // Saving must start Share_Activity.
        assertEquals(Share_Activity.class.getName(),
                shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    /** In all three editors a thumbnail named like a LUT applies that LUT. */
    @Test
    public void namedThumbnailsApplyTheirOwnLut() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // Each row holds an activity made with new, with no lifecycle run, only to read its field
        // arrays, plus the names of its thumbnail and LUT arrays, which differ per activity.
        Object[][] editors = {{new Editor_Activity(), "thumbResIds", "filterResIds"},
                {new ShapeCreativeActivity(), "filterThumbIds", "lutIds"},
                {new CollageMainActivity(), "thumbResIds", "lutResIds"}};
        for (Object[] e : editors) {
            int[] thumbs = ReflectionHelpers.getField(e[0], (String) e[1]);
            int[] luts = ReflectionHelpers.getField(e[0], (String) e[2]);
            int named = 0;
            for (int i = 0; i < thumbs.length; i++) {
                // Strips the cre_thumb_ prefix and all underscores, so a name of the form
                // cre_thumb_a_b becomes ab, which is then looked up as cre_lut_ab.
                String thumb = res.getResourceEntryName(thumbs[i]).replace("cre_thumb_", "").replace("_", "");
                // The package comes from the LUT id, so the lookup searches the same package as
                // the LUTs.
                if (res.getIdentifier("cre_lut_" + thumb, "drawable", res.getResourcePackageName(luts[i])) != 0) {
                    // The two arrays are parallel: a matching LUT must sit at the same index as
                    // its thumbnail.
                    assertEquals("cre_lut_" + thumb, res.getResourceEntryName(luts[i]));
                    named++;
                }
            }
            // Every editor must have exactly five thumbnails that match a LUT by name.
            assertEquals(5, named);
        }
    }
}
