/*
 * Checks the MyWork screen, which lists PNGs saved under "Shape Collage" in external storage. The
 * first test covers sharing one file through the app's FileProvider, the long-press delete mode
 * and how back behaves in and out of that mode. The second test checks the item offsets from the
 * grid's spacing decoration, both with outer edges and without them.
 */
package com.calleno.artstudio.shapecollage.MyWork;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.calleno.shapecollage.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.io.FileOutputStream;

/** The saved collages, sharing one, deleting one; the grid's spacing. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MyWorkTest {

    /** FileProvider keeps each authority's roots in a static cache; each test has its own storage. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // The private field name must match androidx's FileProvider, or getDeclaredField throws
        // NoSuchFieldException and every test fails in setup.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * Writes count PNGs 40+i pixels wide, so each file can be told apart by its decoded width.
     */
    private static MyWork openWith(int count) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "Shape Collage");
        dir.mkdirs();
        for (int i = 0; i < count; i++) {
            Bitmap b = Bitmap.createBitmap(40 + i, 40, Bitmap.Config.ARGB_8888);
            try (FileOutputStream out = new FileOutputStream(new File(dir, "2024_01_0" + i + ".png"))) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // The activity is built only after the files exist, so it lists them when it is created.
        return Robolectric.buildActivity(MyWork.class).setup().get();
    }

    @Test
    public void listsSharesAndDeletesSavedCollages() throws Exception {
        MyWork work = openWith(2);
        RecyclerView list = work.findViewById(R.id.savedgalleryrecyclerview);
        // The adapter's file order is the order of the list rows.
        File[] files = ((SavedImageAdapter) list.getAdapter()).getFiles();
        assertEquals(2, list.getChildCount());

        // A tap starts an intent that wraps the real share intent in EXTRA_INTENT.
        list.getChildAt(0).performClick();
        Intent inner = shadowOf(work).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = inner.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.calleno.shapecollage.fileprovider", stream.getAuthority());
        // Reads the shared image back through the content resolver. A matching width shows the URI
        // resolves to the tapped file.
        Bitmap shared = BitmapFactory.decodeStream(work.getContentResolver().openInputStream(stream));
        assertEquals(BitmapFactory.decodeFile(files[0].getPath()).getWidth(), shared.getWidth());

        View delete = work.findViewById(R.id.fabdelete);
        // A long press enters delete mode and shows the delete button. Back leaves that mode
        // without finishing the activity.
        list.getChildAt(1).performLongClick();
        assertEquals(View.VISIBLE, delete.getVisibility());
        work.onBackPressed();
        assertEquals(View.INVISIBLE, delete.getVisibility());
        assertFalse(work.isFinishing());

        // The long press selects row 1, so only that file is deleted. The adapter drops it and
        // delete mode ends.
        list.getChildAt(1).performLongClick();
        delete.performClick();
        assertFalse(files[1].exists());
        assertTrue(files[0].exists());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.INVISIBLE, delete.getVisibility());
        // Outside delete mode, back finishes the activity.
        work.onBackPressed();
        assertTrue(work.isFinishing());
    }

    @Test
    public void gridSpacingSplitsTheGapEvenly() throws Exception {
        MyWork work = openWith(3);
        RecyclerView list = work.findViewById(R.id.savedgalleryrecyclerview);
        RecyclerView.LayoutManager grid = list.getLayoutManager();
        // the app's decoration: 2 dp = 6 px, with edges; {left, top, right, bottom} per position
        int[][] withEdge = {{6, 6, 3, 6}, {3, 6, 6, 6}, {6, 0, 3, 6}};
        // without edges: no outer gap, top only from the second row
        int[][] noEdge = {{0, 0, 3, 0}, {3, 0, 0, 0}, {0, 6, 3, 0}};
        // Inner class, so it is created through the activity. Built with 2, 6, false, its offsets
        // are checked against a two-column grid with a 6 px gap and no outer edge.
        MyWork.GridSpacingItemDecoration inner = work.new GridSpacingItemDecoration(2, 6, false);
        for (int p = 0; p < 3; p++) {
            View item = list.getChildAt(p);
            // Confirms that child p is adapter position p, so each expected row lines up with its
            // view.
            assertEquals(p, list.getChildAdapterPosition(item));
            // With edges, column 0 of 2 gets left 6 - 0 = 6 and right 6 / 2 = 3. Only the first
            // row gets a top of 6, so position 2 gets 0.
            assertArrayEquals(withEdge[p], new int[]{grid.getLeftDecorationWidth(item),
                    grid.getTopDecorationHeight(item), grid.getRightDecorationWidth(item),
                    grid.getBottomDecorationHeight(item)});
            Rect r = new Rect();
            // Offsets are computed from the view's adapter position, so an empty State is enough.
            inner.getItemOffsets(r, item, list, new RecyclerView.State());
            assertArrayEquals(noEdge[p], new int[]{r.left, r.top, r.right, r.bottom});
        }
    }
}
