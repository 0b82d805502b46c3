/*
 * Hosts a randomly arranged collage and lets the user save or reshuffle it. onCreate puts a
 * RandomCollageFragment in the container, and the random button replaces it with a fresh instance.
 * After a 350 ms delay, the save button snapshots the container into BitmapCache.latest and opens
 * Editor_Activity. Leaving through back clears the static image lists that the collage screens
 * share. A banner ad is created in code, added to the adView layout, and paused or resumed with
 * the activity.
 */
package com.calleno.artstudio.shapecollage.Custom;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.calleno.artstudio.shapecollage.Shape.ShapeCreativeActivity;
import com.calleno.artstudio.shapecollage.Util.BitmapCache;
import com.calleno.shapecollage.R;

public class Blend_Activity extends AppCompatActivity {
    public static boolean autoSaveEnabled = true;
    TextView randomButton;
    private LinearLayout backButton,saveButton;
    private FrameLayout collageContainer;
    AdView bannerAd;

    @Override
    public void onBackPressed() {
        // The activity is finished first, and the static lists are cleared afterwards, so the next
        // collage session starts with no leftover images. Each list is null-checked because it may
        // never have been created.
        super.onBackPressed();
        if (ShapeCreativeActivity.selectedImages != null) {
            ShapeCreativeActivity.selectedImages.clear();
        }
        if (CollageBitmapCache.bitmaps != null) {
            CollageBitmapCache.bitmaps.clear();
        }
        if (RandomCollageFragment.bitmaps != null) {
            RandomCollageFragment.bitmaps.clear();
        }
        if (RandomCollageFragment.arrangedBitmaps != null) {
            RandomCollageFragment.arrangedBitmaps.clear();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_blend_);

        TextView collage_One = findViewById(R.id.first);
        TextView collage_Two = findViewById(R.id.second);
        TextView collage_Three = findViewById(R.id.third);
        TextView collage_Four = findViewById(R.id.fourth);

        randomButton = findViewById(R.id.fifth);
        collageContainer = findViewById(R.id.container);

        // Uses the framework fragment manager. replace removes whatever fragment is already in the
        // container, and the tag names the new one in the manager.
        getFragmentManager().beginTransaction().replace(R.id.container, new RandomCollageFragment(), "creativeRandom").commit();

        backButton = findViewById(R.id.back_btn);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back runs 350 ms after the tap rather than at once; the save button uses the
                // same delay.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onBackPressed();
                    }
                },350);
            }
        });
        saveButton=findViewById(R.id.save);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The container is rendered through its drawing cache. The bitmap is
                        // copied so the snapshot stays usable after the cache is switched off on
                        // the next lines.
                        collageContainer.setDrawingCacheEnabled(true);
                        collageContainer.setDrawingCacheQuality(ViewGroup.DRAWING_CACHE_QUALITY_HIGH);
                        Bitmap snapshot=collageContainer.getDrawingCache(true).copy(Bitmap.Config.ARGB_8888,false);
                        collageContainer.setDrawingCacheEnabled(false);
                        // Share_Activity reads this shared field for its preview and its saved
                        // file.
                        BitmapCache.latest =snapshot;
                        Log.e("ShapeOCreativeActivity", "is working");
                        Intent i=new Intent(Blend_Activity.this, Editor_Activity.class);
                        startActivity(i);
                    }
                },350);
            }
        });
        randomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap swaps in a new fragment instance under the same tag.
                getFragmentManager().beginTransaction().replace(R.id.container, new RandomCollageFragment(), "creativeRandom").commit();
            }
        });
        //AdMob banner
        bannerAd = new AdView(this);
        // The banner is built in code with wrap-content size and attached to the adView
        // RelativeLayout before its request is sent.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        bannerAd.setLayoutParams(layoutParams);
        bannerAd.setAdUnitId(getResources().getString(R.string.bannerAds));
        bannerAd.setAdSize(AdSize.SMART_BANNER);
        RelativeLayout adContainer = findViewById(R.id.adView);
        adContainer.addView(bannerAd);
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAd.loadAd(adRequest);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // bannerAd is created in onCreate, so it exists by the time pause and resume forward the
        // lifecycle to it.
        bannerAd.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        bannerAd.resume();
    }
}
