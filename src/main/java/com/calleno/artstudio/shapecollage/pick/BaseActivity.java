/*
 * Activity base class whose only addition returns the instance itself.
 */
package com.calleno.artstudio.shapecollage.pick;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {

    public BaseActivity asBaseActivity() {
        return this;
    }
}
