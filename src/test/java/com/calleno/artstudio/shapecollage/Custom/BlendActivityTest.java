/*
 * Drives Blend_Activity under Robolectric with native graphics on a fixed 360x640dp xxhdpi screen.
 * It seeds four solid-colour photos into RandomCollageFragment's static list, opens the activity,
 * and checks the 16 bordered copies the collage view lays out. It then drags one photo with touch
 * events sent through the decor view, saves, and checks both the snapshot left in
 * BitmapCache.latest and the launch of Editor_Activity.
 */
package com.calleno.artstudio.shapecollage.Custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.calleno.artstudio.shapecollage.Activities.Home_Activity;
import com.calleno.artstudio.shapecollage.Shape.ShapeCreativeActivity;
import com.calleno.artstudio.shapecollage.Util.BitmapCache;
import com.calleno.shapecollage.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class BlendActivityTest {
    /**
     * Each photo is filled with one of these colours, so a single pixel tells which photo a
     * collage item or snapshot area shows.
     */
    private static final int[] PHOTOS = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};

    /**
     * Activities hand data over through static fields that outlive one test, so every list is
     * emptied and autoSaveEnabled starts true; the drag below must turn it false.
     */
    @Before
    public void reset() {
        Home_Activity.isCustom = true;
        ShapeCreativeActivity.selectedImages.clear();
        CollageBitmapCache.bitmaps.clear();
        RandomCollageFragment.bitmaps.clear();
        RandomCollageFragment.arrangedBitmaps.clear();
        Blend_Activity.autoSaveEnabled = true;
        BitmapCache.latest = null;
    }

    /**
     * Down time and event time are the same and the meta state is 0. Sending the event to the
     * decor view lets the activity's normal touch routing deliver it to the collage view.
     */
    private static void touch(View root, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** 16 bordered photos by layoutFor4, a drag moves the touched photo, save hands the snapshot on. */
    @Test
    public void blendLaysSixteenPhotosDragMovesOneAndSaveOpensEditor() {
        for (int color : PHOTOS) {
            // Each photo is 200x200, so (100,100) is its centre and lies well inside any border.
            Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
            photo.eraseColor(color);
            RandomCollageFragment.bitmaps.add(photo);
        }
        Blend_Activity activity = Robolectric.buildActivity(Blend_Activity.class).setup().get();
        // Runs the layout and other work posted during setup, so the collage items exist before
        // they are read.
        shadowOf(Looper.getMainLooper()).idle();
        CollageViewRandom collage = activity.findViewById(R.id.collagerandom);
        // Four photos give 16 items, so each photo appears four times.
        assertEquals(16, collage.items.size());
        // Maps each item index to an index into PHOTOS; for example, item 4 must show PHOTOS[3],
        // yellow, and every photo index appears exactly four times.
        int[] cells = {0, 1, 2, 3, 3, 2, 0, 1, 2, 1, 3, 0, 3, 0, 2, 1};
        for (int k = 0; k < 16; k++) {
            Bitmap bordered = collage.items.get(k).bitmap;
            // Pixel (2,2) falls inside the white border, while the centre still carries the
            // photo's colour.
            assertEquals(Color.WHITE, bordered.getPixel(2, 2));
            assertEquals(PHOTOS[cells[k]], bordered.getPixel(100, 100));
        }
        // the preset turns are degrees: the second photo leans by 30
        assertEquals(Math.toRadians(30), collage.items.get(1).getRotation(), 1e-4);

        // References are kept before the drag because the drag reorders the items list.
        CollageViewRandom.CollageItem first = collage.items.get(0), second = collage.items.get(1);
        int[] at = new int[2];
        // Touches are given in window coordinates, so the collage's window offset is added to the
        // view-local points (135,240) and (185,300), a drag of +50,+60.
        collage.getLocationInWindow(at);
        View root = activity.getWindow().getDecorView();
        touch(root, MotionEvent.ACTION_DOWN, at[0] + 135, at[1] + 240);
        touch(root, MotionEvent.ACTION_MOVE, at[0] + 185, at[1] + 300);
        touch(root, MotionEvent.ACTION_UP, at[0] + 185, at[1] + 300);
        // Touching the collage hides the imageshow view and turns autosave off.
        assertEquals(View.GONE, activity.findViewById(R.id.imageshow).getVisibility());
        assertFalse(Blend_Activity.autoSaveEnabled);
        // The touched item moves from index 0 to the last index, 15.
        assertSame(first, collage.items.get(15));
        // After the drag, the first photo's position equals the release point in collage
        // coordinates.
        assertEquals(185f, first.getPosX(), 0.01f);
        assertEquals(300f, first.getPosY(), 0.01f);
        // The second photo, which was not touched, is expected at x 405 after the drag.
        assertEquals(405f, second.getPosX(), 0.01f);

        activity.findViewById(R.id.save).performClick();
        // Advances the main looper by 350 ms of fake time, so delayed save work runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350));
        assertEquals(collage.getWidth(), BitmapCache.latest.getWidth());
        // The dragged first photo is red, so red at its new position (185,300) shows the snapshot
        // captured the moved item.
        assertEquals(Color.RED, BitmapCache.latest.getPixel(185, 300));
        // the white borders stand on a dark ground
        assertEquals(activity.getColor(R.color.editor), BitmapCache.latest.getPixel(collage.getWidth() - 1, collage.getHeight() - 1));
        // The save must end by starting Editor_Activity.
        assertEquals(Editor_Activity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
