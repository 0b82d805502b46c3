/*
 * Gates analytics calls from other components before they reach one shared measurement SDK.
 * getInstance builds the connector once per process. It creates the SDK through
 * MeasurementEntryPoint with a small Bundle that, for the default app, carries its data-collection
 * flag. For the default app it also subscribes to DataCollectionDefaultChange, so later changes to
 * that flag turn measurement on or off. setUserProperty and logEvent run the ConnectorChecks
 * filters in a fixed order and quietly drop any call that fails one, so only calls that pass reach
 * the measurement field.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.MeasurementEntryPoint;
import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.firebase.DataCollectionDefaultChange;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.connector.internal.ConnectorChecks;
import com.google.firebase.events.Subscriber;

/**
 * Process-wide singleton around the measurement instance passed to the constructor, which must not
 * be null.
 */
public class AnalyticsConnectorImpl implements AnalyticsConnector {

    /**
     * Shared by every caller in the process and assigned only inside the class-locked block of
     * getInstance.
     */
    private static volatile AnalyticsConnector instance;
    /**
     * The single target of every forwarded call and of the enable toggle driven by the
     * subscription.
     */
    final AppMeasurementSdk measurement;

    AnalyticsConnectorImpl(AppMeasurementSdk measurement) {
        Preconditions.checkNotNull(measurement);
        this.measurement = measurement;
    }

    @RecentlyNonNull
    public static AnalyticsConnector getInstance(@RecentlyNonNull FirebaseApp firebaseApp, @RecentlyNonNull Context context, @RecentlyNonNull Subscriber subscriber) {
        Preconditions.checkNotNull(firebaseApp);
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(subscriber);
        // Fails fast, before any lock is taken, when the context has no application context.
        Preconditions.checkNotNull(context.getApplicationContext());
        // Double-checked locking: instance is volatile, so the second check under the class lock
        // sees a fully built instance. Only the first call's arguments are used; later calls return
        // the same instance.
        if (instance == null) {
            synchronized (AnalyticsConnectorImpl.class) {
                if (instance == null) {
                    // Holds at most the one flag below; for a non-default app it goes to the SDK
                    // empty.
                    Bundle bundle = new Bundle(1);
                    if (firebaseApp.isDefaultApp()) {
                        // Runnable::run delivers each event on the thread that publishes it, with
                        // no executor hop in between.
                        subscriber.subscribe(DataCollectionDefaultChange.class, Runnable::run, event -> {
                            boolean dataCollectionDefaultEnabled = event.getPayload().enabled;
                            // Locks the same class monitor that is held while instance is assigned.
                            synchronized (AnalyticsConnectorImpl.class) {
                                ((AnalyticsConnectorImpl) instance).measurement.setMeasurementEnabled(dataCollectionDefaultEnabled);
                            }
                        });
                        // The flag is seeded here and kept in sync by the subscription above only
                        // when firebaseApp.isDefaultApp() holds.
                        bundle.putBoolean("dataCollectionDefaultEnabled", firebaseApp.isDataCollectionDefaultEnabled());
                    }
                    // The SDK starts with the flag as it was read here; changes after this point
                    // arrive only through the subscription.
                    instance = new AnalyticsConnectorImpl(MeasurementEntryPoint.getInstance(context, null, null, null, bundle).getSdk());
                }
            }
        }
        // Non-null whenever this returns, because the block above assigns it when it was null.
        return instance;
    }

    @Override
    public void setUserProperty(@RecentlyNonNull String origin, @RecentlyNonNull String name, @RecentlyNonNull Object value) {
        // The origin is checked first, then the per-origin property rule, and either failure
        // returns before measurement is called.
        if (!ConnectorChecks.isKnownOrigin(origin))
            return;
        if (!ConnectorChecks.isUserPropertyAllowed(origin, name))
            return;
        measurement.setUserProperty(origin, name, value);
    }

    @Override
    public void logEvent(@RecentlyNonNull String origin, @RecentlyNonNull String name, @RecentlyNonNull Bundle extras) {
        // A null Bundle becomes an empty one, so the checks below never see null.
        if (extras == null)
            extras = new Bundle();
        if (!ConnectorChecks.isKnownOrigin(origin))
            return;
        // Validity of the name and extras is checked before the origin-specific rule, so an
        // invalid event is dropped whatever its origin.
        if (!ConnectorChecks.isValidEvent(name, extras))
            return;
        if (!ConnectorChecks.isEventAllowedFromOrigin(origin, name, extras))
            return;
        // Runs only after all three checks pass, just before forwarding.
        ConnectorChecks.trimStringValues(origin, name, extras);
        // Forwards the caller's bundle, possibly with trimmed values, or the empty one created
        // above.
        measurement.logEvent(origin, name, extras);
    }
}
