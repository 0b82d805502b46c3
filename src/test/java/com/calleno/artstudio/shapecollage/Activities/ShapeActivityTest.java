/*
 * Robolectric tests for Shape_Activity's sectioned grid of shapes. Both tests build the activity
 * with setup() and read the RecyclerView's adapter, where view type 0 marks a section header and 1
 * marks a shape child. Clicking a child's insta_child view starts CustomShapeGalleryActivity with
 * a "subcat" extra that counts shapes only and skips headers. The first test lays out real rows to
 * check the header span, the divider placement and the back button's tint, while tap drives any
 * position without scrolling.
 */
package com.calleno.artstudio.shapecollage.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calleno.artstudio.shapecollage.Shape.CustomShapeGalleryActivity;
import com.calleno.shapecollage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ShapeActivityTest {

    /**
     * Creates a fresh type-1 holder and binds it off-screen, so any child position can be clicked
     * without scrolling. It returns the Intent that the click started, or null if none was
     * started. It is meant for child positions only, since the view type is fixed at 1.
     */
    private static Intent tap(Shape_Activity activity, RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 1);
        list.getAdapter().bindViewHolder(holder, position);
        holder.itemView.findViewById(R.id.insta_child).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The birds' header spans the row and the first bird opens the picker with subcat 12. */
    @Test
    public void headerSpansRowAndTapOpensPickerWithShapeIndex() {
        Shape_Activity activity = Robolectric.buildActivity(Shape_Activity.class).setup().get();
        View back = activity.findViewById(R.id.back_btn);
        // The back button's tint, read for its current drawable state, must not be white; 0 is
        // only the fallback when no color matches.
        assertNotEquals(Color.WHITE, back.getBackgroundTintList().getColorForState(back.getDrawableState(), 0));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Scrolling to 14 and idling the main looper lays out rows 13 and 14, so their holders can
        // be found below.
        list.scrollToPosition(14);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder header = list.findViewHolderForAdapterPosition(13);
        assertEquals("Birds", ((TextView) header.itemView.findViewById(R.id.section_header)).getText().toString());
        assertEquals("10 Pics", ((TextView) header.itemView.findViewById(R.id.tv_itemsize)).getText().toString());
        assertEquals(list.getWidth(), header.itemView.getWidth());
        // A span size of 3 for the header position, together with the width check above, means the
        // header fills a whole row.
        assertEquals(3, ((GridLayoutManager) list.getLayoutManager()).getSpanSizeLookup().getSpanSize(13));
        // each divider fills the gap reserved above its item
        list.draw(new Canvas(Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888)));
        // Reads the decoration's private divider field by reflection, so the test breaks if that
        // field is renamed.
        Drawable divider = ReflectionHelpers.getField(list.getItemDecorationAt(0), "divider");
        View last = list.getChildAt(list.getChildCount() - 1);
        assertEquals(last.getTop(), divider.getBounds().bottom);
        // The divider is its intrinsic height tall and ends exactly at the top of the last
        // laid-out child.
        assertEquals(last.getTop() - divider.getIntrinsicHeight(), divider.getBounds().top);

        list.findViewHolderForAdapterPosition(14).itemView.findViewById(R.id.insta_child).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CustomShapeGalleryActivity.class.getName(), next.getComponent().getClassName());
        // Position 14 comes after the headers at 0 and 13, so its subcat is 14 - 2 = 12.
        assertEquals(12, next.getIntExtra("subcat", -1));
    }

    /** Sectioned mapping: 11 headers among 131 rows, and the children give subcat 0..119 in order. */
    @Test
    public void everyChildMapsToItsIndexAmongShapes() {
        Shape_Activity activity = Robolectric.buildActivity(Shape_Activity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(131, list.getAdapter().getItemCount());
        // Ascending adapter positions of the 11 headers, which leaves 131 - 11 = 120 children.
        int[] headers = {0, 13, 24, 35, 46, 53, 64, 73, 84, 97, 104};
        int h = 0, child = 0;
        for (int p = 0; p < 131; p++) {
            // h advances in step with p over the ascending header list. For example, at p=13
            // headers[1] matches, child stays at 12, and p=14 must then give 12.
            if (h < headers.length && headers[h] == p) {
                assertEquals(0, list.getAdapter().getItemViewType(p));
                h++;
            } else {
                assertEquals(1, list.getAdapter().getItemViewType(p));
                assertEquals(child++, tap(activity, list, p).getIntExtra("subcat", -1));
            }
        }
        // Every child was tapped exactly once, and their subcats ran from 0 to 119 without a gap.
        assertEquals(120, child);
    }
}
