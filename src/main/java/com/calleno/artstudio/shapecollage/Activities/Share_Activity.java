/*
 * Shows the latest collage bitmap and offers ways to send it on. onCreate loads an interstitial
 * ad, copies BitmapCache.latest (or the launcher icon when it is null) into the bitmap field and
 * the preview, wires the buttons, and 200 ms later writes a PNG copy to external storage when a
 * cached bitmap exists. The general share button and shareToApp each insert a new MediaStore image
 * row, write the bitmap into it as JPEG and hand its URI to a chooser. shareToApp also pins the
 * target package and adds promotional text. The interstitial is shown after the home button or a
 * back press, only if it has finished loading.
 */
package com.calleno.artstudio.shapecollage.Activities;

import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.calleno.artstudio.shapecollage.Util.BitmapCache;
import com.calleno.shapecollage.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Share_Activity extends AppCompatActivity {
    /**
     * Working copy of the image, set once in bindViews and read by both share paths.
     */
    private Bitmap bitmap;
    private ImageView shareImage, shareButton, pinterestButton, facebookButton, instagramButton, whatsappButton, twitterButton, rateUsButton, homeButton, backButton;
    /**
     * Requested once in onCreate; showInterstitialAd displays it only after that request has
     * loaded.
     */
    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, or the window throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_share_);

        // Loading starts here. showInterstitialAd checks isLoaded later, so an ad that has not
        // arrived by then is simply skipped.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interAds));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

        // bindViews must run first: setupClickListeners attaches listeners to the view fields it
        // fills, and the share handlers read the bitmap it sets.
        bindViews();
        setupClickListeners();
        // Posted to the main thread's handler, so it runs 200 ms after onCreate. It is skipped
        // when no cached collage exists, so the launcher-icon fallback is never written to
        // storage.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (BitmapCache.latest != null) {
                    saveImageToStorage();
                }
            }
        }, 200);

    }

    private void setupClickListeners() {
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bitmap != null) {
                    // Each tap inserts a new MediaStore row, so repeated shares leave one gallery
                    // entry per tap.
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/jpeg");
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.TITLE, "title");
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                    Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    OutputStream outputStream;
                    try {
                        // The image is written as a full-quality JPEG through a read-only copy. If
                        // opening or writing fails, the error is only printed and the chooser
                        // still opens with the row's URI.
                        outputStream = getContentResolver().openOutputStream(uri);
                        bitmap.copy(Bitmap.Config.ARGB_8888, false).compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                        outputStream.close();
                    } catch (Exception e) {
                        System.err.println(e.toString());
                    }
                    share.putExtra(Intent.EXTRA_STREAM, uri);
                    // The chooser lists apps that accept a single image/jpeg stream.
                    startActivity(Intent.createChooser(share, "Share Image"));
                }
            }
        });

        pinterestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each platform button differs only in the package name it hands to shareToApp.
                shareToApp("in.pinterest.com");
            }
        });

        facebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToApp("com.facebook.katana");
            }
        });

        instagramButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToApp("com.instagram.android");
            }
        });

        whatsappButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToApp("com.whatsapp");
            }
        });

        twitterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToApp("com.twitter.android");
            }
        });

        rateUsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String appPackageName = getPackageName();
                try {
                    // The store app is tried first. When no activity handles that scheme,
                    // ActivityNotFoundException switches to the web page for the same package id.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Share_Activity.this, Home_Activity.class);
                // CLEAR_TOP removes the activities above an existing Home_Activity in the task,
                // this one included, rather than stacking another home screen on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                // The interstitial is tried after startActivity, so navigation happens whether or
                // not an ad is ready.
                showInterstitialAd();
            }
        });
    }

    private void bindViews() {
        // Two copies are made: this mutable one feeds sharing and a second goes to the preview. A
        // later replacement of BitmapCache.latest therefore does not reach this screen.
        bitmap = BitmapCache.latest != null ? BitmapCache.latest.copy(Bitmap.Config.ARGB_8888, true) : BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        homeButton = findViewById(R.id.iv_home);
        backButton = findViewById(R.id.iv_shareback);
        shareImage = findViewById(R.id.iv_shareimg);
        shareImage.setImageBitmap(bitmap.copy(Bitmap.Config.ARGB_8888, true));
        pinterestButton = findViewById(R.id.iv_pinterest);
        facebookButton = findViewById(R.id.iv_facebook);
        instagramButton = findViewById(R.id.iv_insta);
        whatsappButton = findViewById(R.id.iv_whatsap);
        twitterButton = findViewById(R.id.iv_twitter);
        rateUsButton = findViewById(R.id.iv_rateus);
        shareButton = findViewById(R.id.iv_shareClick);
    }

    private void saveImageToStorage() {
        // Files go into a folder named after the app-name string at the root of external storage.
        // mkdirs also creates any missing parents.
        File myDir = new File(Environment.getExternalStorageDirectory().toString() + "/" + getResources().getString(R.string.app_name));
        if (!myDir.exists()) {
            myDir.mkdirs();
        }
        String path = null;
        try {
            // The name has one-second resolution: two saves within the same second get the same
            // path, and the second write replaces the first.
            String timeStamp = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date());
            path = myDir.getAbsolutePath() + "/" + timeStamp + ".png";
        } catch (Exception ex) {
            // the path stays null if formatting fails
        }

        try {
            FileOutputStream fileOutputStream = new FileOutputStream(path);
            // The PNG is written from a fresh copy of BitmapCache.latest. The quality value of 100
            // has no effect, because PNG is lossless.
            BitmapCache.latest.copy(Bitmap.Config.ARGB_8888, true)
                    .compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();

            // Broadcasting the scan request lets the media index pick up the new file, so it
            // appears in gallery apps.
            Intent mediaScannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            // The scanner indexes the file it is given by its file: URI.
            Uri fileUri = Uri.fromFile(new File(path));
            mediaScannerIntent.setData(fileUri);
            sendBroadcast(mediaScannerIntent);

            // The toast shows only when writing and broadcasting finish without an IOException;
            // otherwise the user is told that nothing was saved.
            Toast.makeText(this, "Image Saved!", Toast.LENGTH_SHORT).show();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(this, "Image not saved!", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Image not saved!", Toast.LENGTH_SHORT).show();
        }
    }

    private void shareToApp(String packageName) {
        // The toast appears before the write below, which runs synchronously on the main thread.
        Toast.makeText(Share_Activity.this, "Please Wait !", Toast.LENGTH_SHORT).show();
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/jpeg");
        // The text extra carries the app name and its store page, for the target app to place
        // beside the image.
        share.putExtra(Intent.EXTRA_TEXT, "I love " + getApplicationContext().getString(R.string.app_name) + " App. Try it \n https://play.google.com/store/apps/details?id=" + getPackageName());
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "title");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        OutputStream outputStream;
        try {
            outputStream = getContentResolver().openOutputStream(uri);
            bitmap.copy(Bitmap.Config.ARGB_8888, false).compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.close();
        } catch (Exception e) {
            System.err.println(e.toString());
        }
        share.putExtra(Intent.EXTRA_STREAM, uri);
        // setPackage limits resolution to the given app, so the chooser wraps only that target.
        share.setPackage(packageName);
        startActivity(Intent.createChooser(share, "Share Image"));
    }

    private void showInterstitialAd() {
        // If the request from onCreate has not loaded, nothing is shown and no new request is
        // made.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
    @Override
    public void onBackPressed() {
        // Back navigation runs first, then the loaded interstitial, if any, is shown.
        super.onBackPressed();
        showInterstitialAd();
    }
}
