package com.firebase.jobdispatcher;

/** Stand-in for the parameters a job dispatcher job runs with. */
public class JobParameters {

    private final String tag;

    JobParameters(String tag) {
        this.tag = tag;
    }

    /**
     * Only the tag is kept; the library's parameters also carry extras and triggers.
     */
    public String getTag() {
        return tag;
    }
}
