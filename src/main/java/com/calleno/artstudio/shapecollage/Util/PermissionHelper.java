/*
 * Checks storage and camera permissions together and, if any is missing, starts the system request
 * for the whole set. The answer arrives later in the activity's onRequestPermissionsResult under
 * code 123. So false means the request is pending, not that the user refused.
 */
package com.calleno.artstudio.shapecollage.Util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * The three permissions the app needs, asked for with request code 123.
 */
public class PermissionHelper {
    /**
     * The grant results come back in this order, so reordering changes which result belongs to
     * which permission.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    /**
     * True when all three are granted. Otherwise asks for all three, since
     * PermissionActivity.onRequestPermissionsResult reads three results, and returns false. A
     * re-ask (firstAsk false) first tells the user why.
     */
    public static boolean checkAndRequestPermissions(Context context, Activity activity, boolean firstAsk) {
        boolean granted = true;
        for (String permission : PERMISSIONS) {
            // &= checks every permission with no early exit, and one missing permission makes the
            // whole result false.
            granted &= ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            return true;
        }
        if (!firstAsk) {
            // The explanation toast appears only when asking again.
            Toast.makeText(context, "Please allow the permissions to continue", Toast.LENGTH_SHORT).show();
        }
        // All three are requested, including any that are already granted.
        ActivityCompat.requestPermissions(activity, PERMISSIONS, 123);
        return false;
    }
}
