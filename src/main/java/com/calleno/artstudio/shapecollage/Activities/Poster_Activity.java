/*
 * Shows the poster templates in a two-column grid. onCreate makes the window fullscreen, fills
 * posterCounts, then builds the grid with a FrameAdapter that receives both posterThumbs and
 * posterCounts. setListeners comes last and wires the back icon. The static positionMode flag is
 * written from the home screen before a gallery is opened and keeps its value across screens until
 * it is written again.
 */
package com.calleno.artstudio.shapecollage.Activities;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.collage.ui.FrameAdapter;

import com.calleno.shapecollage.R;

import java.util.ArrayList;

public class Poster_Activity extends AppCompatActivity {

    //set to recycler view
    private final Integer[] posterThumbs = {
            R.drawable.poster1t, R.drawable.poster2t, R.drawable.poster3t, R.drawable.poster4t,
            R.drawable.poster5t, R.drawable.poster6t, R.drawable.poster7t, R.drawable.poster8t,
            R.drawable.poster9t, R.drawable.poster10t, R.drawable.poster11t, R.drawable.poster12t,
            R.drawable.poster13t, R.drawable.poster14t, R.drawable.poster15t, R.drawable.poster16t,
            R.drawable.poster17t, R.drawable.poster18t, R.drawable.poster19t, R.drawable.poster20t,
            R.drawable.poster21t, R.drawable.poster22t, R.drawable.poster23t, R.drawable.poster24t,
            R.drawable.poster25t, R.drawable.poster26t, R.drawable.poster27t, R.drawable.poster28t,
            R.drawable.poster29t, R.drawable.poster30t, R.drawable.poster31t, R.drawable.poster32t,
            R.drawable.poster33t, R.drawable.poster34t, R.drawable.poster35t, R.drawable.poster36t,
            R.drawable.poster37t, R.drawable.poster38t, R.drawable.poster39t, R.drawable.poster40t,
            R.drawable.poster41t, R.drawable.poster42t, R.drawable.poster43t, R.drawable.poster44t,
            R.drawable.poster45t, R.drawable.poster46t, R.drawable.poster47t, R.drawable.poster48t,
            R.drawable.poster49t, R.drawable.poster50t, R.drawable.poster51t, R.drawable.poster52t,
            R.drawable.poster53t, R.drawable.poster54t, R.drawable.poster55t, R.drawable.poster56t,
            R.drawable.poster57t, R.drawable.poster58t

    };
    /**
     * Set to false by the home screen's simple collage cards and to true by its poster cards;
     * being static, it keeps its last value for the life of the process.
     */
    public static boolean positionMode = false;
    private ImageView backButton;
    private RecyclerView posterList;
    /**
     * Filled once by populateCounts and passed to FrameAdapter alongside posterThumbs.
     */
    private ArrayList<Integer> posterCounts = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_poster_);
        // Must run before setupRecyclerView, so the adapter gets a filled list when it is built;
        // values added afterwards would not be announced to the adapter.
        populateCounts();

        setupRecyclerView();
        // Must follow setupRecyclerView, because backButton is only found there; calling
        // setListeners first would dereference a null field.
        setListeners();
    }

    private void setListeners() {
        backButton.setOnClickListener(this::onBackClicked);
    }

    /**
     * Appends 58 fixed integers in order, the same count as posterThumbs (13 + 7 + 8 + 7 + 23 in
     * its blocks); adding a poster thumbnail needs a matching value added here in the same place.
     */
    private void populateCounts() {
        posterCounts.add(5);
        posterCounts.add(6);
        posterCounts.add(7);
        posterCounts.add(5);
        posterCounts.add(8);
        posterCounts.add(9);
        posterCounts.add(9);
        posterCounts.add(10);
        posterCounts.add(4);
        posterCounts.add(7);
        posterCounts.add(13);
        posterCounts.add(6);
        posterCounts.add(9);

        posterCounts.add(9);
        posterCounts.add(6);
        posterCounts.add(8);
        posterCounts.add(6);
        posterCounts.add(6);
        posterCounts.add(8);
        posterCounts.add(9);

        posterCounts.add(6);
        posterCounts.add(7);
        posterCounts.add(4);
        posterCounts.add(6);
        posterCounts.add(4);
        posterCounts.add(6);
        posterCounts.add(7);
        posterCounts.add(8);

        posterCounts.add(6);
        posterCounts.add(6);
        posterCounts.add(8);
        posterCounts.add(5);
        posterCounts.add(5);
        posterCounts.add(8);
        posterCounts.add(5);

        posterCounts.add(6);
        posterCounts.add(7);
        posterCounts.add(6);
        posterCounts.add(6);
        posterCounts.add(5);
        posterCounts.add(7);
        posterCounts.add(7);
        posterCounts.add(8);
        posterCounts.add(7);
        posterCounts.add(5);
        posterCounts.add(4);
        posterCounts.add(8);
        posterCounts.add(8);
        posterCounts.add(6);
        posterCounts.add(5);
        posterCounts.add(7);
        posterCounts.add(7);
        posterCounts.add(5);
        posterCounts.add(7);
        posterCounts.add(7);
        posterCounts.add(5);
        posterCounts.add(7);
        posterCounts.add(9);
    }

    private void setupRecyclerView() {
        // The back icon is found here rather than in a separate binding step, which is why
        // setListeners must run after this method.
        backButton = findViewById(R.id.iv_psoterback);
        posterList = findViewById(R.id.rv_poster);
        // Declares that the list's own size does not change with adapter contents, so item updates
        // do not force a full relayout.
        posterList.setHasFixedSize(true);
        // Two columns, so the 58 thumbnails fill 29 rows.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        posterList.setLayoutManager(layoutManager);

        FrameAdapter frameAdapter = new FrameAdapter(this, posterThumbs, posterCounts);
        posterList.setAdapter(frameAdapter);
    }


    /**
     * The on-screen back icon behaves exactly like the system back button.
     */
    private void onBackClicked(View view) {
        onBackPressed();
    }
}
