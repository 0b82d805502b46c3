/*
 * Shows the images saved in the app-named folder under external storage as a two-column grid.
 * Tapping an image shares it, and a long press arms a delete button that removes it.
 * SavedImageAdapter lists the folder and reports taps and long presses back through
 * OnItemActionListener, which this activity implements. selectionMode and the delete button's
 * visibility move together: onItemLongClick sets both, and deleteFile and onBackPressed clear
 * both. After a delete, refreshList builds a new adapter, which lists the folder again.
 */
package com.calleno.artstudio.shapecollage.MyWork;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.calleno.shapecollage.R;

import java.io.File;

public class MyWork extends AppCompatActivity implements SavedImageAdapter.OnItemActionListener {
    SavedImageAdapter adapter;
    RecyclerView savedRecyclerView;
    File[] savedFiles;
    FloatingActionButton deleteButton;
    boolean selectionMode = false;
    /**
     * Rounds dp times the screen density to whole pixels; for example 2 dp at density 2.75 is 5.5,
     * which rounds to 6.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(
                TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        dp,
                        r.getDisplayMetrics()
                )
        );
    }
        /**
         * A new adapter is how the list changes, since the adapter lists the folder once in its
         * constructor; the layout also switches to a staggered two-column grid.
         */
        private void refreshList() {
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
            savedRecyclerView.setLayoutManager(layoutManager);
            adapter = new SavedImageAdapter(this);
            savedRecyclerView.setAdapter(adapter);
        }

    /**
     * pos is used as an index into a fresh listing of the folder, not into the adapter's array, so
     * both listings need the same order for the tapped file to be the one removed; a missing
     * folder gives a null listing, and an index past its end throws.
     */
    public void deleteFile(int pos) {
        String galleryPath = Environment.getExternalStorageDirectory() + File.separator + this.getResources().getString(R.string.app_name);
        File dir = new File(galleryPath);
        dir.listFiles()[pos].delete();
        selectionMode = false;
        refreshList();
        deleteButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Goes through onBackPressed, so while a delete is armed this only disarms it.
     */
    public void clickback(View v) {
        onBackPressed();
    }

    @Override
    public void onItemLongClick(SavedImageAdapter adapter, final View view, int position) {
        if (deleteButton.getVisibility() == View.INVISIBLE) {
            deleteButton.setVisibility(View.VISIBLE);
            selectionMode = true;
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteFile(position);
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Back disarms a pending delete first; only a press with the button already hidden closes
        // the activity.
        if (deleteButton.getVisibility() == View.VISIBLE) {
            deleteButton.setVisibility(View.INVISIBLE);
            selectionMode = false;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature has to run before setContentView.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.myworklayout);

        savedRecyclerView = findViewById(R.id.savedgalleryrecyclerview);
        GridLayoutManager layoutManager = new GridLayoutManager(this,2);
        savedRecyclerView.setLayoutManager(layoutManager);
        savedRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2,dpToPx(2),true));
        savedRecyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new SavedImageAdapter(this);
        savedRecyclerView.setAdapter(adapter);

        deleteButton = findViewById(R.id.fabdelete);
    }

    @Override
    public void onItemClick(final SavedImageAdapter adapter, View view, int position) {
        savedFiles = adapter.getFiles();
        if (!selectionMode) {
            Toast.makeText(MyWork.this, "Sharing, Please Wait!!.....", Toast.LENGTH_LONG).show();
            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.setType("image/jpeg");
            String ShareSub = "I love " + MyWork.this.getApplicationContext().getString(R.string.app_name) + " App. Try it \n https://play.google.com/store/apps/details?id=" + this.getPackageName();
            shareIntent.putExtra(Intent.EXTRA_TEXT, ShareSub);
            shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(MyWork.this, getString(R.string.file_provider_authority), this.savedFiles[position]));
            MyWork.this.startActivity(Intent.createChooser(shareIntent, "Share Image"));
        }
    }

    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            // After a delete the list is staggered, and an item's column is its span index.
            int column = view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams
                    ? ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex()
                    : position % spanCount; // item column

            if (includeEdge) {
                // With spanCount 2 and spacing 6, column 0 gets left 6 and right 3, and column 1
                // gets left 3 and right 6. Both edges get 6 and the gutter 3 + 3 = 6. Integer
                // division keeps the gutter near spacing: with 5 it is 2 + 3.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets a top gap and every item a bottom gap, so rows end up
                // spacing apart.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, spacing 6 gives column 0 left 0 and right 3, and column 1 left 3
                // and right 0: the gutter is 6 and the outer edges 0.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }
}
