package com.google.firebase;

/** Stand-in for the Firebase app, as far as the analytics connector asks it. */
public class c_2 {

    private final boolean defaultApp;
    private final boolean dataCollectionDefaultEnabled;

    public c_2(boolean defaultApp, boolean dataCollectionDefaultEnabled) {
        this.defaultApp = defaultApp;
        this.dataCollectionDefaultEnabled = dataCollectionDefaultEnabled;
    }

    /** Is this the default app. */
    public boolean q() {
        return defaultApp;
    }

    /** Is data collection on by default. */
    public boolean p() {
        return dataCollectionDefaultEnabled;
    }
}
