package com.firebase.jobdispatcher;

/** Stand-in for the job dispatcher's scheduling back end. */
public interface Driver {
    /**
     * Returns nothing here; the library's driver returns a result code.
     */
    void schedule(Job job);
}
