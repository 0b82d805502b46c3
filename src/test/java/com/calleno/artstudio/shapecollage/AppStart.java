/*
 * Smoke run of the launch path on a fixed 360x640dp xxhdpi screen. With all three permissions
 * granted, PermissionActivity must start Home_Activity at once. Home is then built from that very
 * Intent, made visible and drawn, and the decor view's drawing is saved as a PNG under target so
 * the home screen can be looked at after the run. The only assertion is on the hand-off from the
 * gate to Home.
 */
package com.calleno.artstudio.shapecollage;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;


import com.calleno.artstudio.shapecollage.Activities.Home_Activity;
import com.calleno.artstudio.shapecollage.Activities.PermissionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start: the launcher activity with the permissions granted, followed to Home, whose
 * screen is written to target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Activity gate = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        Intent next = shadowOf(gate).getNextStartedActivity();
        assertEquals(Home_Activity.class.getName(), next.getComponent().getClassName());

        // visible() attaches the window so the decor view has a laid-out size; a zero width or
        // height would make createBitmap throw.
        Activity home = Robolectric.buildActivity(Home_Activity.class, next).setup().visible().get();
        View root = home.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // Resolved against the working directory of the test run.
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
