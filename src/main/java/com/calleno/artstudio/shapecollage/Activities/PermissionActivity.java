/*
 * Acts as an entry gate for the permissions the app needs. onCreate calls
 * PermissionHelper.checkAndRequestPermissions, and if that returns true it opens Home_Activity at
 * once. Otherwise the user's answer arrives in onRequestPermissionsResult. That callback opens the
 * home screen once the first three results are granted, or calls the helper again with false as
 * its last argument.
 */
package com.calleno.artstudio.shapecollage.Activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.WindowManager;

import com.calleno.artstudio.shapecollage.Util.PermissionHelper;
import com.calleno.shapecollage.R;

public class PermissionActivity extends Activity {
    SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Requested before setContentView, which the framework requires for window features.
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_permission);

        preferences = getPreferences(Context.MODE_PRIVATE);
        preferences.edit();

        if (PermissionHelper.checkAndRequestPermissions(PermissionActivity.this, PermissionActivity.this, true)) {


            startActivity(new Intent(PermissionActivity.this, Home_Activity.class));
            // finish removes this screen, so back from the home screen does not return here.
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            // Only request code 123 is handled; any other code goes to default and does nothing.
            case 123: {

                // Proceeds only when the first three entries of grantResults are all
                // PERMISSION_GRANTED.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {



                    startActivity(new Intent(PermissionActivity.this, Home_Activity.class));
                    finish();
                } else {
                    // The retry passes false as the last argument, where onCreate passed true.
                    PermissionHelper.checkAndRequestPermissions(getApplicationContext(), PermissionActivity.this, false);
                }
                return;
            }
            default:
                break;
        }
    }
}
