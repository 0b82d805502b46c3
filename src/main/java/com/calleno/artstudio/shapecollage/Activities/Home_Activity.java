/*
 * Runs the app's home screen. onCreate makes the window fullscreen and keeps the screen on, binds
 * the views in initViews, attaches the click handlers, then loads a banner ad and preloads one
 * interstitial. Each collage card, shape card or "see all" label first sets shared static state
 * and then starts another screen. That state is Poster_Activity.positionMode, isCustom, and the
 * static image and bitmap lists that the shape entries clear. Every launcher then calls
 * showInterstitialAd. A navigation drawer routes menu items through onNavigationItemSelected, and
 * back closes the drawer before falling through to a rate-or-exit dialog.
 */
package com.calleno.artstudio.shapecollage.Activities;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.navigation.NavigationView;
import com.calleno.artstudio.shapecollage.Custom.CollageBitmapCache;
import com.calleno.artstudio.shapecollage.Custom.RandomCollageFragment;
import com.calleno.artstudio.shapecollage.MyWork.MyWork;
import com.calleno.artstudio.shapecollage.Shape.CustomShapeGalleryActivity;
import com.calleno.artstudio.shapecollage.Shape.ShapeCreativeActivity;
import com.calleno.artstudio.shapecollage.pick.CustomGalleryActivity;
import com.calleno.artstudio.shapecollage.simpleCollage.ShapeCollageTemplates;
import com.calleno.shapecollage.R;

public class Home_Activity extends AppCompatActivity
        implements
        NavigationView.OnNavigationItemSelectedListener

{



    /**
     * Found and loaded in onCreate and then paused and resumed with the activity in onPause and
     * onResume, so those two callbacks rely on onCreate having run first.
     */
    AdView bannerAd;
    /**
     * Created and given its ad unit id and a load request once, in onCreate; showInterstitialAd is
     * the only place that shows it.
     */
    InterstitialAd interstitialAd;
    /**
     * Static flag set to true only by openCustomShape and false by openShapeCollage and the three
     * shape cards. It stays set until one of them runs again.
     */
    public static boolean isCustom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, because the framework rejects
        // window features requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_main);
        // initViews must run before setClickListeners, since every listener is attached to a field
        // that initViews fills; in the other order the first setOnClickListener call would hit a
        // null field.
        initViews();
        setClickListeners();

        bannerAd = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAd.loadAd(adRequest);

        interstitialAd = new InterstitialAd(this);
        // The ad unit id is read from a string resource rather than written in the code.
        interstitialAd.setAdUnitId(getResources().getString(R.string.interAds));
        interstitialAd.loadAd(new AdRequest.Builder().build());

    }



    //simple
    private ImageView collage2Card, collage3Card, collage4Card,
            //poster
            collage5Card, collage6Card, collage7Card,
            //shape
            shapeCard42, shapeCard12, shapeCard71;

    //see all
    private TextView simpleSeeAll, posterSeeAll, shapeSeeAll, customLabel;

    //Click listeners
    private void setClickListeners() {

        //simple card clicks
        collage2Card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The simple cards (2, 3 and 4) clear the static Poster_Activity.positionMode
                // flag, which the poster cards set to true; it keeps whichever value was written
                // last.
                Poster_Activity.positionMode = false;

                Intent intent = new Intent(Home_Activity.this, CustomGalleryActivity.class);
                // "type" and "num" carry the same value, here 2, and "frame" is the first template
                // of the two-image set.
                intent.putExtra("type", 2);
                intent.putExtra("frame", ShapeCollageTemplates.twoMipmaps[0]);
                intent.putExtra("num", 2);
                startActivity(intent);

                showInterstitialAd();
            }
        });

        collage3Card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Poster_Activity.positionMode = false;

                Intent intent = new Intent(Home_Activity.this, CustomGalleryActivity.class);
                intent.putExtra("type", 3);
                // This card starts from template index 8 of the three-image set, while the 2 and 4
                // cards use index 0 of theirs.
                intent.putExtra("frame", ShapeCollageTemplates.threeMipmaps[8]);
                intent.putExtra("num", 3);
                startActivity(intent);

                showInterstitialAd();
            }
        });

        collage4Card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Poster_Activity.positionMode = false;

                Intent intent = new Intent(Home_Activity.this, CustomGalleryActivity.class);
                intent.putExtra("type", 4);
                intent.putExtra("frame", ShapeCollageTemplates.fourMipmaps[0]);
                intent.putExtra("num", 4);
                startActivity(intent);

                showInterstitialAd();
            }
        });

        //poster card clicks
        collage5Card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Poster cards set positionMode true and also pass "Posi", which equals the
                // emptyMipmaps index used for "frame" (0, 1 and 2 for cards 5, 6 and 7).
                Poster_Activity.positionMode = true;

                Intent intent = new Intent(Home_Activity.this, CustomGalleryActivity.class);
                intent.putExtra("type", 5);
                intent.putExtra("frame", ShapeCollageTemplates.emptyMipmaps[0]);
                intent.putExtra("num", 5);
                intent.putExtra("Posi",0);
                startActivity(intent);

                showInterstitialAd();
            }
        });

        collage6Card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Poster_Activity.positionMode = true;

                Intent intent = new Intent(Home_Activity.this, CustomGalleryActivity.class);
                intent.putExtra("type", 6);
                intent.putExtra("frame", ShapeCollageTemplates.emptyMipmaps[1]);
                intent.putExtra("num", 6);
                intent.putExtra("Posi",1);
                startActivity(intent);

                showInterstitialAd();
            }
        });

        collage7Card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Poster_Activity.positionMode = true;

                Intent intent = new Intent(Home_Activity.this, CustomGalleryActivity.class);
                intent.putExtra("type", 7);
                intent.putExtra("frame", ShapeCollageTemplates.emptyMipmaps[2]);
                intent.putExtra("num", 7);
                intent.putExtra("Posi",2);
                startActivity(intent);

                showInterstitialAd();
            }
        });


        //shape card clicks
        shapeCard42.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // startShapeFlow runs before the gallery starts so the shared lists are already
                // empty when it opens; the card then passes its own "subcat" value, here 42.
                startShapeFlow();
                startActivity(new Intent(Home_Activity.this, CustomShapeGalleryActivity.class).putExtra("subcat",42));

                showInterstitialAd();
            }
        });

        shapeCard12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startShapeFlow();
                startActivity(new Intent(Home_Activity.this, CustomShapeGalleryActivity.class).putExtra("subcat",12));

                showInterstitialAd();
            }
        });

        shapeCard71.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startShapeFlow();
                startActivity(new Intent(Home_Activity.this, CustomShapeGalleryActivity.class).putExtra("subcat",71));

                showInterstitialAd();
            }
        });


        //title click

        simpleSeeAll.setOnClickListener(this::openSimple);
        // Method references fit View.OnClickListener because each opener takes a single View
        // argument, which it does not use.
        posterSeeAll.setOnClickListener(this::openPoster);
        shapeSeeAll.setOnClickListener(this::openShapeCollage);
        customLabel.setOnClickListener(this::openCustomShape);



    }


    /**
     * Binds every card and label, makes the toolbar the action bar, connects the drawer toggle to
     * it, and registers this activity as the navigation item listener.
     */
    private void initViews(){


        customLabel = findViewById(R.id.tv_custom);
        posterSeeAll = findViewById(R.id.tv_posterSeeall);
        shapeSeeAll = findViewById(R.id.tv_shapeSeeall);
        //simple frame layout click
        collage2Card = findViewById(R.id.imageView2);
        collage3Card = findViewById(R.id.imageView3);
        collage4Card = findViewById(R.id.imageView4);
        //poster frame layout click
        collage5Card = findViewById(R.id.imageView8);
        collage6Card = findViewById(R.id.imageView9);
        collage7Card = findViewById(R.id.imageView10);
        //shape frame layout click
        shapeCard42 = findViewById(R.id.imageView11);
        shapeCard12 = findViewById(R.id.imageView12);
        shapeCard71 = findViewById(R.id.imageView13);
        //tv_custom click
        customLabel = findViewById(R.id.tv_custom);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        // Draws the drawer's hamburger/arrow icon in black.
        toggle.getDrawerArrowDrawable().setColor(Color.BLACK);
        drawer.addDrawerListener(toggle);
        // syncState aligns the toggle icon with the drawer's current open or closed state.
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Bound last, but still before setClickListeners reads it in onCreate.
        simpleSeeAll = findViewById(R.id.simple_seeAll);


    }



    //openers
    private void openSimple(View view) {
        Intent Simple_Intent = new Intent(getApplicationContext(), Simple_Activity.class);
        startActivity(Simple_Intent);

        showInterstitialAd();

    }


    private void openPoster(View view) {
        Intent Poster_Intent = new Intent(getApplicationContext(), Poster_Activity.class);
        startActivity(Poster_Intent);

        showInterstitialAd();
    }

    /**
     * The "see all" path for shapes resets the shared state with startShapeFlow, then opens
     * Shape_Activity instead of the shape gallery.
     */
    private void openShapeCollage(View view) {

        startShapeFlow();

        Intent Shape_Intent = new Intent(getApplicationContext(), Shape_Activity.class);
        startActivity(Shape_Intent);

        showInterstitialAd();
    }

    /**
     * Starts a plain shape flow, as "See all" and the three shape cards do: isCustom false, and the
     * static image and bitmap lists cleared so the new flow starts empty.
     */
    private void startShapeFlow() {
        isCustom = false;
        ShapeCreativeActivity.selectedImages.clear();
        CollageBitmapCache.bitmaps.clear();
        RandomCollageFragment.bitmaps.clear();
    }

    /**
     * Clears the same three static lists as startShapeFlow, but sets isCustom to true and opens
     * the shape gallery with "subcat" 999 instead of a card's number.
     */
    private void openCustomShape(View view) {

        isCustom = true;

        ShapeCreativeActivity.selectedImages.clear();
        CollageBitmapCache.bitmaps.clear();
        RandomCollageFragment.bitmaps.clear();

        Intent Shape_Intent = new Intent(getApplicationContext(), CustomShapeGalleryActivity.class);
        Shape_Intent.putExtra("subcat",999);
        startActivity(Shape_Intent);
        showInterstitialAd();
    }


    /**
     * When the ad is missing or has not finished loading, the caller's screen has already been
     * started and no ad appears; the isLoaded check keeps show from being called too early.
     */
    private void showInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }



    /**
     * Matches the tapped item id against the drawer menu ids and starts the matching intent. An id
     * with no match starts nothing. In every case the drawer is closed and true is returned, so
     * the item shows as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        Intent intent = null;

        if (id == R.id.nav_mywork) {
            Intent i = new Intent(getApplicationContext(), MyWork.class);
            startActivity(i);
        } else if (id == R.id.nav_rateus) {
            // Tries the store app's market: link first; if no app handles that scheme,
            // startActivity throws ActivityNotFoundException and the catch opens the same listing
            // as a web URL.
            Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(myAppLinkToMarket);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + this.getPackageName())));
            }

        } else if (id == R.id.nav_gift) {

            // The shared text joins the app name from resources with a store link built from this
            // package name.
            String shareText = "I just love " + getResources().getString(R.string.app_name) + " App and hope you will love it too. \n https://play.google.com/store/apps/details?id=" + getPackageName();
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareText);
            // createChooser makes the system show an app picker every time instead of reusing a
            // default share target.
            Intent i = Intent.createChooser(sharingIntent, "Share App Via");
            startActivity(i);

        } else if (id == R.id.nav_moreapp) {
            String url = "https://play.google.com/store/apps/developer?id=Sample+Developer";
            Uri uri = Uri.parse(url);
            intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(url));
                startActivity(intent);
            }
        } else if (id == R.id.nav_feedback) {
            Intent Email = new Intent(Intent.ACTION_SEND);
            Email.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
            Email.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
            // The message/rfc822 type narrows the chooser to apps that handle email.
            Email.setType("message/rfc822");
            startActivity(Intent.createChooser(Email, "Select Email Client"));
        } else if (id == R.id.nav_policy) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://policy.example/"));
            startActivity(intent);
        } else if (id == R.id.nav_checkupdate) {
            // Uses the same market-then-web fallback as the rate item.
            Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(myAppLinkToMarket);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + this.getPackageName())));
            }
        }

        // Runs after any branch, including an unmatched id, so the drawer always closes after a
        // tap.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);

        return true;
    }




    /**
     * Does not call super.onBackPressed, so back never finishes this activity directly. If the
     * drawer is open, back only closes it; otherwise it shows the dialog.
     */
    @Override
    public void onBackPressed() {
        final DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
            return;
        }


        AlertDialog.Builder builder = new AlertDialog.Builder(Home_Activity.this);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setTitle("   RATE US!");
        builder.setMessage("Dear User, Please rate us 5 star!!\nYour support and voice are very important to us.");
        builder.setPositiveButton("RateUs", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String packageName = getPackageName();
                Intent Rate = null;
                try {
                    // Same market-then-web fallback as the drawer's rate item.
                    Rate = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
                    startActivity(Rate);
                } catch (ActivityNotFoundException e) {
                    Rate = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName));
                    startActivity(Rate);
                }
            }
        });
        builder.setNegativeButton("Exit", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // System.exit(0) ends the whole process, not just this activity.
                System.exit(0);
            }
        });
        builder.setNeutralButton("Later", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Later ends the process in the same way as Exit.
                System.exit(0);
            }
        });
        builder.show();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with bannerAd.resume in onResume, so the banner only runs while this screen is in
        // the foreground.
        bannerAd.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        bannerAd.resume();
    }
}
