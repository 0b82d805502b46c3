package com.calleno.artstudio.shapecollage.Custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.calleno.artstudio.shapecollage.Activities.Share_Activity;
import com.calleno.artstudio.shapecollage.Util.BitmapCache;
import com.calleno.shapecollage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;

/** J12: a filter and a slider change the photo, save hands the result to Share. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class EditorTest {
    private static final int PHOTO = Color.rgb(100, 150, 200);

    private static void tap(View root, String word) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    private static int shown(ImageView image) {
        Bitmap b = ((BitmapDrawable) image.getDrawable()).getBitmap();
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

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
        editor.findViewById(R.id.done).performClick();
        assertEquals(PHOTO, shown(image));
        tap(root, "Adjust");
        tap(root, "Ambience");
        ((SeekBar) editor.findViewById(R.id.seekBar)).setProgress(125);
        assertEquals(PHOTO, shown(image));
        assertEquals(0.5f, image.getAlpha(), 0.01f);
        ((SeekBar) editor.findViewById(R.id.seekBar)).setProgress(0);
        editor.findViewById(R.id.done).performClick();

        tap(root, "Filter");
        ((android.view.ViewGroup) strip).getChildAt(1).performClick();
        int filtered = shown(image);
        assertNotEquals(PHOTO, filtered);
        ((android.view.ViewGroup) strip).getChildAt(2).performClick();
        assertNotEquals(filtered, shown(image));
        editor.findViewById(R.id.done).performClick();

        tap(root, "Adjust");
        tap(root, "Brightness");
        SeekBar slider = editor.findViewById(R.id.seekBar);
        assertEquals(View.VISIBLE, slider.getVisibility());
        slider.setProgress(227); // +100 on each channel
        assertEquals(Color.rgb(200, 250, 255), shown(image));
        editor.findViewById(R.id.done).performClick();

        View container = editor.findViewById(R.id.container);
        editor.findViewById(R.id.save).performClick();
        assertEquals(container.getWidth(), BitmapCache.latest.getWidth());
        assertEquals(Color.rgb(200, 250, 255), BitmapCache.latest.getPixel(container.getWidth() / 2, container.getHeight() / 2));
        assertEquals(Share_Activity.class.getName(),
                shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }
}
