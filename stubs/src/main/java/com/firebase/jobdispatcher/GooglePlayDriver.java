package com.firebase.jobdispatcher;

import android.content.Context;
import android.content.Intent;

/** Stand-in for the Play-services scheduler: runs each job at once by starting its service on this device. */
public class GooglePlayDriver implements Driver {

    static final String ACTION_EXECUTE = "com.firebase.jobdispatcher.ACTION_EXECUTE";
    static final String EXTRA_TAG = "tag";

    private final Context context;

    public GooglePlayDriver(Context context) {
        this.context = context;
    }

    @Override
    public void schedule(Job job) {
        // Starts the service at once, whereas the library's driver hands the job to Google Play
        // services.
        context.startService(new Intent(ACTION_EXECUTE).setClass(context, job.service).putExtra(EXTRA_TAG, job.tag));
    }
}
