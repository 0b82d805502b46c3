/*
 * Declares the two analytics calls, setting a user property and logging an event with a parameter
 * bundle, each tagged with the origin making it.
 */
package com.google.firebase.analytics;

import android.os.Bundle;

/**
 * The analytics connector: the two calls of Firebase's connector.AnalyticsConnector that
 * AnalyticsConnectorImpl serves, each for an origin.
 */
public interface AnalyticsConnector {

    void setUserProperty(String origin, String name, Object value);

    void logEvent(String origin, String name, Bundle params);
}
