/*
 * Tests the collage template data in two ways. It checks the text format that polygon assets are
 * written in. It also checks that each template frame resource yields exactly one in-range slot
 * polygon per photo. Frames come from ShapeCollageTemplates' arrays, grouped by photo count, and
 * poster counts are read by reflection from a running Poster_Activity; both paths go through
 * checkSlots.
 */
package com.calleno.artstudio.shapecollage.simpleCollage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.calleno.artstudio.shapecollage.Activities.Poster_Activity;
import com.calleno.shapecollage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

/** The slot polygons that CollageMainActivity places photos by. */
@RunWith(RobolectricTestRunner.class)
public class ShapeCollageTemplatesTest {

    @Test
    public void parsesPolygonsPointsAndCoordinates() {
        // Semicolons end polygons, colons split points and commas split coordinates, and the
        // newline is tolerated: polygon 0 gets (10,20) and (30,40), polygon 1 gets (50,60).
        float[][][] p = ShapeCollageTemplates.parsePolygons("10,20:30,40;\n50,60;");
        assertEquals(2, p.length);
        assertArrayEquals(new float[]{10, 20}, p[0][0], 0f);
        assertArrayEquals(new float[]{30, 40}, p[0][1], 0f);
        assertArrayEquals(new float[]{50, 60}, p[1][0], 0f);
        // Two semicolons in a row make an empty polygon, which must throw NumberFormatException;
        // the AssertionError is not caught here, so accepting the input fails the test.
        try {
            ShapeCollageTemplates.parsePolygons("1,2;;3,4");
            throw new AssertionError("an empty polygon was accepted");
        } catch (NumberFormatException expected) {
        }
    }

    /** Every template's asset holds one polygon a photo inside the 600 square, and its table row
     *  one point a photo; posters take their photo count from Poster_Activity. */
    @Test
    public void everyTemplateLoadsOneSlotPerPhoto() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        new ShapeCollageTemplates();
        // Groups run from two to ten photos, so index g expects g + 2 slots: twoMipmaps at 0
        // expects 2, tenMipmaps at 8 expects 10.
        int[][] groups = {ShapeCollageTemplates.twoMipmaps, ShapeCollageTemplates.threeMipmaps,
                ShapeCollageTemplates.fourMipmaps, ShapeCollageTemplates.fiveMipmaps,
                ShapeCollageTemplates.sixMipmaps, ShapeCollageTemplates.sevenMipmaps,
                ShapeCollageTemplates.eightMipmaps, ShapeCollageTemplates.nineMipmaps,
                ShapeCollageTemplates.tenMipmaps};
        for (int g = 0; g < groups.length; g++) {
            for (int frame : groups[g]) {
                checkSlots(context, frame, g + 2);
            }
        }
        // setup() takes the activity through its lifecycle before the private posterCounts is read
        // by reflection; entry i gives the photo count for emptyMipmaps[i].
        Poster_Activity posters = Robolectric.buildActivity(Poster_Activity.class).setup().get();
        Field field = Poster_Activity.class.getDeclaredField("posterCounts");
        field.setAccessible(true);
        List<?> counts = (List<?>) field.get(posters);
        assertEquals(58, counts.size());
        for (int i = 0; i < 58; i++) {
            checkSlots(context, ShapeCollageTemplates.emptyMipmaps[i], (Integer) counts.get(i));
        }
        // poster1 is not a template frame, so both lookups must give null rather than slots.
        assertNull(ShapeCollageTemplates.loadPolygons(context, R.mipmap.poster1));
        assertNull(ShapeCollageTemplates.getPolygons(R.mipmap.poster1));
    }

    /**
     * For one frame, the asset must give exactly photos polygons, each with at least three points
     * inside the closed 0 to 600 square, and the table row must hold at least photos points; the
     * resource name labels every failure.
     */
    private static void checkSlots(Context context, int frame, int photos) {
        String name = context.getResources().getResourceEntryName(frame);
        float[][][] slots = ShapeCollageTemplates.loadPolygons(context, frame);
        assertEquals(name, photos, slots.length);
        for (float[][] slot : slots) {
            assertTrue(name, slot.length >= 3);
            for (float[] point : slot) {
                assertTrue(name, point[0] >= 0 && point[0] <= 600 && point[1] >= 0 && point[1] <= 600);
            }
        }
        assertTrue(name, ShapeCollageTemplates.getPolygons(frame).length >= photos);
    }
}
