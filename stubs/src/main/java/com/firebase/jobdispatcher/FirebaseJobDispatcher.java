package com.firebase.jobdispatcher;

/** Stand-in for Firebase JobDispatcher: builds jobs and hands them to its driver. */
public class FirebaseJobDispatcher {

    private final Driver driver;

    public FirebaseJobDispatcher(Driver driver) {
        this.driver = driver;
    }

    public Job.Builder newJobBuilder() {
        return new Job.Builder();
    }

    /**
     * Never throws here, while the library throws ScheduleFailedException when the driver reports
     * a failure.
     */
    public void mustSchedule(Job job) {
        driver.schedule(job);
    }
}
