/*
 * Robolectric tests that open Simple_Activity and Poster_Activity, click a template cell's image
 * and read the Intent started for CustomGalleryActivity. Poster_Activity.positionMode is static
 * and shared, so each test sets it before acting. The checks show the simple grid clearing it and
 * the poster grid setting it. The middle test recreates the activity to check that pages rebuilt
 * by the system still bind their template lists.
 */
package com.calleno.artstudio.shapecollage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calleno.artstudio.shapecollage.Activities.Poster_Activity;
import com.calleno.artstudio.shapecollage.Activities.Simple_Activity;
import com.calleno.artstudio.shapecollage.pick.CustomGalleryActivity;
import com.calleno.artstudio.shapecollage.simpleCollage.ShapeCollageTemplates;
import com.calleno.shapecollage.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import app.collage.ui.CollageAdapter;

/** Simple templates and posters: a template tapped in a grid opens the picker with its frame and photo count. */
@RunWith(RobolectricTestRunner.class)
public class TemplateGridTest {

    @Test
    public void simpleTabGridTapOpensPickerWithTemplate() {
        // It is set true first so that the later assertFalse shows the simple grid's click cleared
        // it.
        Poster_Activity.positionMode = true;
        Simple_Activity activity = Robolectric.buildActivity(Simple_Activity.class).setup().visible().get();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        // There are nine tabs, and selecting the third must move the pager to page 2 once the
        // looper has idled.
        assertEquals(9, tabs.getTabCount());
        tabs.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = activity.findViewById(R.id.simple_viewpager);
        assertEquals(2, pager.getCurrentItem());
        // The grid is reached through page 2's fragment view, and it must use a three-span grid
        // with eleven items.
        RecyclerView grid = ((FragmentPagerAdapter) pager.getAdapter()).getItem(2).getView()
                .findViewById(R.id.pic_recylerview);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(11, grid.getAdapter().getItemCount());

        // Position 4 must already be bound on screen, since findViewHolderForAdapterPosition
        // returns null for positions that are not laid out.
        grid.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.iv_colageitem).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CustomGalleryActivity.class.getName(), next.getComponent().getClassName());
        // The started intent carries type, the frame resource at fourMipmaps[4] and num, the photo
        // count 4.
        assertEquals(449, next.getIntExtra("type", 0));
        assertEquals(ShapeCollageTemplates.fourMipmaps[4], next.getIntExtra("frame", 0));
        assertEquals(4, next.getIntExtra("num", 0));
        assertFalse(Poster_Activity.positionMode);
    }

    /** The system rebuilds the template pages from their arguments; a path-mode grid gets its cells. */
    @Test
    public void recreatedPagesKeepTheirTemplates() {
        ActivityController<Simple_Activity> controller = Robolectric.buildActivity(Simple_Activity.class).setup().visible();
        // recreate() destroys and rebuilds the activity, so the pages come back from saved state
        // and their arguments.
        Simple_Activity activity = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = activity.findViewById(R.id.simple_viewpager);
        RecyclerView grid = pager.getChildAt(0).findViewById(R.id.pic_recylerview);
        // Page 0 must list every entry of twoDrawables.
        assertEquals(ShapeCollageTemplates.twoDrawables.length, grid.getAdapter().getItemCount());

        // A CollageAdapter with an empty list and arguments 2, 2 must still inflate a cell
        // containing iv_colageitem for view type 0.
        CollageAdapter paths = new CollageAdapter(activity, new ArrayList<>(), 2, 2);
        assertNotNull(paths.createViewHolder(grid, 0).itemView.findViewById(R.id.iv_colageitem));
    }

    @Test
    public void posterTapOpensPickerWithPosition() {
        // It is set false first so that the final assertTrue shows the poster click set it.
        Poster_Activity.positionMode = false;
        Poster_Activity activity = Robolectric.buildActivity(Poster_Activity.class).setup().visible().get();
        RecyclerView grid = activity.findViewById(R.id.rv_poster);
        assertEquals(58, grid.getAdapter().getItemCount());

        grid.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.iv_colageitem).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CustomGalleryActivity.class.getName(), next.getComponent().getClassName());
        // Poster cell 4 must open the picker with num 8, type 8, the frame from emptyMipmaps[4]
        // and its own index under Posi.
        assertEquals(8, next.getIntExtra("num", 0));
        assertEquals(8, next.getIntExtra("type", 0));
        assertEquals(ShapeCollageTemplates.emptyMipmaps[4], next.getIntExtra("frame", 0));
        assertEquals(4, next.getIntExtra("Posi", -1));
        assertTrue(Poster_Activity.positionMode);
    }
}
