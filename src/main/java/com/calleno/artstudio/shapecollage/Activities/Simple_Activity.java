/*
 * Full-screen screen that pages through collage layouts. A CollagePagerAdapter built on the
 * support fragment manager feeds a ViewPager, a TabLayout mirrors the pager's pages as tabs, and
 * the back image finishes the activity through onBackPressed.
 */
package com.calleno.artstudio.shapecollage.Activities;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.collage.ui.CollagePagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.calleno.shapecollage.R;

public class Simple_Activity extends AppCompatActivity {
    private ImageView backButton;
    private CollagePagerAdapter pagerAdapter;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title request must come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_simple_);

        bindViews();
        setupBackButton();
    }

    private void setupBackButton() {
        // The method reference routes clicks to onBackClicked, which delegates to the normal back
        // behaviour.
        backButton.setOnClickListener(this::onBackClicked);
    }

    private void bindViews() {
        backButton = findViewById(R.id.iv_back);
        viewPager = findViewById(R.id.simple_viewpager);
        pagerAdapter = new CollagePagerAdapter(getSupportFragmentManager(), 1);
        viewPager.setAdapter(pagerAdapter);

        TabLayout tabLayout = findViewById(R.id.tab_layout);
        // Tabs are created from the adapter set just above, and selecting a tab moves the pager to
        // that page.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }
}
