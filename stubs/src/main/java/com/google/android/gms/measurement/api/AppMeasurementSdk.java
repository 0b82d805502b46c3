package com.google.android.gms.measurement.api;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the measurement service: it sends nothing and keeps what it receives. */
public class AppMeasurementSdk {

    public boolean collectionEnabled = true;
    /** {origin, name, value} per user property set. */
    public final List<Object[]> userProperties = new ArrayList<>();
    /** {origin, name, params} per event logged. */
    public final List<Object[]> events = new ArrayList<>();

    public void setMeasurementEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public void setUserProperty(String origin, String name, Object value) {
        userProperties.add(new Object[]{origin, name, value});
    }

    /**
     * Only records the call, whereas the library's SDK passes the event on to Analytics.
     */
    public void logEvent(String origin, String name, Bundle params) {
        events.add(new Object[]{origin, name, params});
    }
}
