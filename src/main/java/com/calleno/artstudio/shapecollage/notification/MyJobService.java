/*
 * Runs the job that the messaging service schedules when a message carries data; starting it only
 * logs, and returning false marks it finished at once.
 */
package com.calleno.artstudio.shapecollage.notification;

import android.util.Log;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;

public class MyJobService extends JobService {
    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        Log.d("MyJobService", "Performing long running task in scheduled job");
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        return false;
    }
}
