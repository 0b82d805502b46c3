/*
 * Shows the device's images in a four-column grid and lets the user pick exactly the number passed
 * in as num before opening the collage screen. onCreate reads the extras and views, then
 * setupViews builds the adapter, wires the buttons and starts a worker thread that queries the
 * media store and hands the list back to the adapter through a handler. The chosen paths are left
 * in the static selectedPaths list for the next screen. The adapter updates the shared counter
 * view as taps change the selection.
 */
package com.calleno.artstudio.shapecollage.pick;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calleno.artstudio.shapecollage.Activities.Poster_Activity;
import com.calleno.artstudio.shapecollage.pick.adapter.GalleryAdapter;
import com.calleno.artstudio.shapecollage.pick.util.PickUtils;
import com.calleno.artstudio.shapecollage.simpleCollage.CollageMainActivity;
import com.calleno.shapecollage.R;

import java.util.ArrayList;
import java.util.Collections;

public class CustomGalleryActivity extends BaseActivity {
    /**
     * This list is static, so it outlives the activity after finish(). Each Next press refills it
     * with the selected paths, and onBackPressed clears it.
     */
    public static final ArrayList<String> selectedPaths = new ArrayList<>();
    /**
     * Static so the adapter can write the "picked / num" text; it holds the view found by the most
     * recently created instance.
     */
    public static TextView counterView;
    String action;
    RecyclerView recyclerView;
    ImageView noMediaView;

    Handler handler;
    GalleryAdapter adapter;
    LinearLayout nextButton, backButton;
    private int type, frame, num, position;

    /**
     * Queries the external image store for file paths sorted by ascending _ID, then reverses the
     * list so the highest IDs come first. On a null or empty cursor, or on any exception, it
     * returns whatever was gathered, possibly nothing.
     */
    private ArrayList<GalleryImage> loadImages() {
        ArrayList<GalleryImage> originalImages = new ArrayList<>();
        try {
            String[] projection = {
                    MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media._ID,
            };
            Cursor cursor = managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.Media._ID);

            if (null != cursor && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    GalleryImage img = new GalleryImage();
                    img.path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    originalImages.add(img);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Collections.reverse(originalImages);
        return originalImages;
    }

    private void setupViews() {
        // Created here on the activity thread so the loader thread can post results back to it; it
        // must exist before that thread starts.
        handler = new Handler();
        noMediaView.setVisibility(View.GONE);

        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 4));
        // num becomes the adapter's limit, capping how many images taps can select.
        adapter = new GalleryAdapter(getApplicationContext(), num);
        recyclerView.setAdapter(adapter);

        // action is always set to this value in onCreate, so multi-select is on and taps toggle
        // selection.
        if (action.equalsIgnoreCase("luminous.ACTION_MULTIPLE_PICK")) {
            adapter.setMultiSelect(true);
        }
        adapter.setSelectionListener(new GalleryAdapter.SelectionListener() {
            @Override
            public void onSelectionChanged(int position, GalleryAdapter.ImageHolder holder) {
                if (adapter.isMultiSelect()) {
                    adapter.toggleSelection(holder, position);
                }
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selected items come back in grid order, not the order they were tapped.
                ArrayList<GalleryImage> selected = adapter.getSelectedItems();
                int count = selected.size();
                String[] paths = new String[count];

                // Every press refills selectedPaths, even when count differs from num and
                // nothing opens.
                selectedPaths.clear();
                for (int i = 0; i < paths.length; i++) {
                    paths[i] = selected.get(i).path;
                    selectedPaths.add(selected.get(i).path);
                }

                // Opens the collage only for an exact count: with num 3 and two picks, pressing
                // Next just fills selectedPaths and stays here.
                if (count == num) {
                    Intent i = new Intent(CustomGalleryActivity.this, CollageMainActivity.class);
                    i.putExtra("type", type);
                    i.putExtra("frame", frame);
                    i.putExtra("num", num);
                    i.putExtra("Position", position);
                    startActivity(i);
                    // Finishing removes the picker without calling onBackPressed, so selectedPaths
                    // keeps the picks for the collage screen.
                    finish();

                }
            }
        });

        Thread thread = new Thread() {
            @Override
            public void run() {
                Looper.prepare();

                // loadImages runs on this thread; handler was created on the activity thread in
                // setupViews, so setItems runs on that thread.
                final ArrayList<GalleryImage> images = loadImages();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setItems(images);
                    }
                });
                // Nothing else is posted to this thread's looper: quit it, so loop() returns and
                // the thread ends.
                Looper.myLooper().quit();
                Looper.loop();
            }
        };
        thread.start();
    }


    public void initialize() {
        asBaseActivity();
        PickUtils.init(this);
    }

    @Override
    public void onBackPressed() {
        // Back discards the picks kept for the next screen and clears the poster position flag
        // before leaving.
        selectedPaths.clear();
        Poster_Activity.positionMode = false;
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.gallery);

        recyclerView = findViewById(R.id.recyclerView);
        noMediaView = findViewById(R.id.imgNoMedia);
        nextButton = findViewById(R.id.next_btn);
        backButton = findViewById(R.id.back_btn);
        counterView = findViewById(R.id.counter);

        Bundle extras = getIntent().getExtras();
        // All four values are read only when a "frame" extra exists; otherwise they stay 0, so the
        // counter reads "0 / 0" and Next with nothing selected opens the collage.
        if (extras != null) {
            if (extras.containsKey("frame")) {
                type = extras.getInt("type");
                frame = extras.getInt("frame");
                num = extras.getInt("num");
                position = extras.getInt("Posi");
            }
        }

        action = "luminous.ACTION_MULTIPLE_PICK";
        counterView.setText("0 / " + num);
        if (action == null) {
            finish();
        }

        // Views and extras must be loaded first, since setupViews uses num, action and the views
        // found above.
        initialize();
        setupViews();

    }

}
