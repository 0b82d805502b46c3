/*
 * Tests CustomGalleryActivity, the picker that needs an exact number of photos. Setup seeds five
 * media-store photos, opens the picker for three, and waits for the loader thread to fill the
 * grid. The tests check the "selected / num" counter and the limit toast. They also check that
 * Next stays inert until the count is met, and that Next then passes its extras on to
 * CollageMainActivity with the picked paths in static selectedPaths.
 */
package com.calleno.artstudio.shapecollage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calleno.artstudio.shapecollage.pick.CustomGalleryActivity;
import com.calleno.artstudio.shapecollage.simpleCollage.CollageMainActivity;
import com.calleno.artstudio.shapecollage.simpleCollage.ShapeCollageTemplates;
import com.calleno.shapecollage.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** The exact-count picker. */
@RunWith(RobolectricTestRunner.class)
public class PickerTest {
    private List<String> photos;
    private CustomGalleryActivity picker;
    private RecyclerView grid;

    @Before
    public void openPicker() throws Exception {
        // selectedPaths is static, so it is cleared before each test.
        CustomGalleryActivity.selectedPaths.clear();
        // Returns the seeded photos' paths in the media store's row order.
        photos = TestMedia.seed(RuntimeEnvironment.getApplication(), 5);
        // num 3 sets the exact count. The type and frame extras are checked later as passed on
        // unchanged.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomGalleryActivity.class)
                .putExtra("type", 339).putExtra("frame", ShapeCollageTemplates.threeMipmaps[1])
                .putExtra("num", 3).putExtra("Posi", 0);
        // visible() attaches the window, so rows are laid out and findViewHolderForAdapterPosition
        // finds them.
        picker = Robolectric.buildActivity(CustomGalleryActivity.class, intent).setup().visible().get();
        grid = picker.findViewById(R.id.recyclerView);
        // The photos arrive from a loader thread through the main thread's handler.
        for (int i = 0; i < 200 && grid.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more idle binds the rows after the adapter was filled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tap(int position) {
        // The click goes to the row's container view, not to the row itself.
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.container).performClick();
    }

    private String counter() {
        return ((TextView) picker.findViewById(R.id.counter)).getText().toString();
    }

    @Test
    public void picksExactlyNumThenOpensEditor() throws InterruptedException {
        assertEquals(5, grid.getAdapter().getItemCount());
        // the media query ran on the loader thread, which then ends
        assertNotEquals(Looper.getMainLooper().getThread(), TestMedia.queryThread);
        // Waits up to 2 s for the loader thread to end before checking it.
        TestMedia.queryThread.join(2000);
        assertFalse(TestMedia.queryThread.isAlive());
        assertEquals("0 / 3", counter());
        tap(0);
        tap(2);
        assertEquals("2 / 3", counter());
        // With 2 of 3 picked, Next starts nothing.
        picker.findViewById(R.id.next_btn).performClick();
        assertNull(shadowOf(picker).getNextStartedActivity());

        tap(3);
        assertEquals("3 / 3", counter());
        // The toast appears as soon as the limit is reached, not only on a refused tap.
        assertEquals("Reached Max limit!", ShadowToast.getTextOfLatestToast());
        picker.findViewById(R.id.next_btn).performClick();

        Intent next = shadowOf(picker).getNextStartedActivity();
        assertEquals(CollageMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(339, next.getIntExtra("type", 0));
        assertEquals(ShapeCollageTemplates.threeMipmaps[1], next.getIntExtra("frame", 0));
        assertEquals(3, next.getIntExtra("num", 0));
        // Newest first: the grid shows the media store's rows in reverse.
        assertEquals(Arrays.asList(photos.get(4), photos.get(2), photos.get(1)), CustomGalleryActivity.selectedPaths);
        assertTrue(picker.isFinishing());
    }

    @Test
    public void atTheLimitOnlyDeselectingIsTaken() {
        tap(0);
        tap(1);
        tap(2);
        // Clears earlier toasts, so the toast checked below must come from the refused tap.
        ShadowToast.reset();
        // At the limit, a tap on an unpicked photo is refused: the count stays and the photo is
        // not marked.
        tap(4);
        assertEquals("3 / 3", counter());
        assertFalse(grid.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.imgQueueMultiSelected).isSelected());
        assertEquals("Reached Max limit!", ShadowToast.getTextOfLatestToast());

        // Deselecting is still allowed, and it frees a slot that the next tap on 4 then takes.
        tap(1);
        assertEquals("2 / 3", counter());
        assertFalse(grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imgQueueMultiSelected).isSelected());
        tap(4);
        assertEquals("3 / 3", counter());
        assertTrue(grid.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.imgQueueMultiSelected).isSelected());
    }
}
