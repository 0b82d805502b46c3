/*
 * Shows the shape catalogue as a sectioned grid three columns wide. onCreate builds a fixed list
 * of SectionData, one per category with its drawable ids, and hands it to SectionGridAdapter. The
 * adapter then sets the GridLayoutManager's span lookup before the RecyclerView gets its layout
 * manager, divider decoration and adapter. A tapped shape's position is counted through every
 * section in turn, so the order of sections, and of ids inside each one, is part of what the
 * receiving screen relies on. The back button simply defers to onBackPressed.
 */
package com.calleno.artstudio.shapecollage.Activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.DividerItemDecoration;
import app.adapter.SectionData;
import app.adapter.SectionGridAdapter;
import com.calleno.shapecollage.R;

import java.util.Arrays;
import java.util.List;

/**
 * Shape categories: one section per kind, its shapes in ShapeCreativeActivity's shapeIds order,
 * so a tapped shape's flat index is its "subcat".
 */
public class Shape_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call, or the lookups return null.
        setContentView(R.layout.activity_shape_);
        // Back goes through onBackPressed, so it behaves the same as the system back key.
        findViewById(R.id.back_btn).setOnClickListener(view -> onBackPressed());

        // Counting shapes alone in this order, Animals takes indexes 0 to 11, so the first Birds
        // shape is 12. The first Alphabet shape is 12+10+10+10+6+10+8+10+12+6 = 94, and the last
        // is 119. Inserting or removing an id moves the index of every shape after it, so the
        // receiving list must change with it.
        List<SectionData> sections = Arrays.asList(
                new SectionData("Animals", new Integer[]{R.drawable.animalsws1, R.drawable.animalsws2, R.drawable.animalsws3, R.drawable.animalsws4, R.drawable.animalsws5, R.drawable.animalsws6, R.drawable.animalsws7, R.drawable.animalsws8, R.drawable.animalsws9, R.drawable.animalsws10, R.drawable.animalsws11, R.drawable.animalsws12}),
                new SectionData("Birds", new Integer[]{R.drawable.birdws1, R.drawable.birdws2, R.drawable.birdws3, R.drawable.birdws4, R.drawable.birdws5, R.drawable.birdws6, R.drawable.birdws7, R.drawable.birdws8, R.drawable.birdws9, R.drawable.birdws10}),
                new SectionData("Flowers", new Integer[]{R.drawable.flowerws1, R.drawable.flowerws2, R.drawable.flowerws3, R.drawable.flowerws4, R.drawable.flowerws5, R.drawable.flowerws6, R.drawable.flowerws7, R.drawable.flowerws8, R.drawable.flowerws9, R.drawable.flowerws10}),
                new SectionData("Geometric", new Integer[]{R.drawable.geometricws1, R.drawable.geometricws2, R.drawable.geometricws3, R.drawable.geometricws4, R.drawable.geometricws5, R.drawable.geometricws6, R.drawable.geometricws7, R.drawable.geometricws8, R.drawable.geometricws9, R.drawable.geometricws10}),
                new SectionData("Hearts", new Integer[]{R.drawable.heartws1, R.drawable.heartws2, R.drawable.heartws3, R.drawable.heartws4, R.drawable.heartws5, R.drawable.heartws6}),
                new SectionData("Leaves", new Integer[]{R.drawable.leafws1, R.drawable.leafws2, R.drawable.leafws3, R.drawable.leafws4, R.drawable.leafws5, R.drawable.leafws6, R.drawable.leafws7, R.drawable.leafws8, R.drawable.leafws9, R.drawable.leafws10}),
                new SectionData("Trees", new Integer[]{R.drawable.treews1, R.drawable.treews2, R.drawable.treews3, R.drawable.treews4, R.drawable.treews5, R.drawable.treews6, R.drawable.treews7, R.drawable.treews8}),
                new SectionData("Vehicles", new Integer[]{R.drawable.vehiclews1, R.drawable.vehiclews2, R.drawable.vehiclews3, R.drawable.vehiclews4, R.drawable.vehiclews5, R.drawable.vehiclews6, R.drawable.vehiclews7, R.drawable.vehiclews8, R.drawable.vehiclews9, R.drawable.vehiclews10}),
                new SectionData("Signs", new Integer[]{R.drawable.signsmain1, R.drawable.signsws2, R.drawable.signsws3, R.drawable.signsws4, R.drawable.signsws5, R.drawable.signsmain6, R.drawable.signsws7, R.drawable.signsws8, R.drawable.signsws9, R.drawable.signsws10, R.drawable.signsws11, R.drawable.signsws12}),
                new SectionData("Logos", new Integer[]{R.drawable.logows1, R.drawable.logomain2, R.drawable.logows3, R.drawable.logows4, R.drawable.logows5, R.drawable.logows6}),
                new SectionData("Alphabet", new Integer[]{R.drawable.alphabetws1, R.drawable.alphabetws2, R.drawable.alphabetws3, R.drawable.alphabetws4, R.drawable.alphabetws5, R.drawable.alphabetws6, R.drawable.alphabetws7, R.drawable.alphabetws8, R.drawable.alphabetws9, R.drawable.alphabetws10, R.drawable.alphabetws11, R.drawable.alphabetws12, R.drawable.alphabetws13, R.drawable.alphabetws14, R.drawable.alphabetws15, R.drawable.alphabetws16, R.drawable.alphabetws17, R.drawable.alphabetws18, R.drawable.alphabetws19, R.drawable.alphabetws20, R.drawable.alphabetws21, R.drawable.alphabetws22, R.drawable.alphabetws23, R.drawable.alphabetws24, R.drawable.alphabetws25, R.drawable.alphabetws26}));
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // Three is the column count that the adapter's span lookup divides among the items.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        SectionGridAdapter adapter = new SectionGridAdapter(this, sections);
        // This is done on the manager before the RecyclerView uses it, so the first layout already
        // uses the adapter's spans.
        adapter.setupSpanSizeLookup(layoutManager);
        recyclerView.setLayoutManager(layoutManager);
        // This is app.adapter's DividerItemDecoration, not the androidx one; it is given the
        // activity and a null second argument.
        recyclerView.addItemDecoration(new DividerItemDecoration(this, null));
        // The adapter is attached last, once the layout manager and decoration are in place.
        recyclerView.setAdapter(adapter);
    }
}
