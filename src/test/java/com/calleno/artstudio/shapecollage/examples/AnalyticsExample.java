/*
 * Prints how AnalyticsConnectorImpl passes user properties and events on to its AppMeasurementSdk.
 * A FirebaseApp is initialised with data collection off, and the connector's private measurement
 * field is read by reflection. Accepted and refused calls are then made, and everything the
 * measurement recorded is printed. The last step changes the app's data-collection default and
 * prints whether the change reached measurement. Nothing is asserted; the output is read by eye.
 */
package com.calleno.artstudio.shapecollage.examples;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.analytics.AnalyticsConnector;
import com.google.firebase.analytics.AnalyticsConnectorImpl;
import com.google.firebase.events.Subscriber;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;

/** The analytics connector AnalyticsConnectorImpl over the measurement stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsExample {

    @Test
    public void analytics() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The default app, data collection off by default.
        FirebaseApp app = FirebaseApp.initializeApp(context,
                new FirebaseOptions.Builder().setApplicationId("1:1:android:1").build());
        app.setDataCollectionDefaultEnabled(false);
        // The Subscriber taken from the app's component container is the channel that later
        // carries the data-collection change event.
        AnalyticsConnector connector = AnalyticsConnectorImpl.getInstance(app, context, app.get(Subscriber.class));
        // measurement is private, so this name must match the field declared in
        // AnalyticsConnectorImpl.
        Field field = AnalyticsConnectorImpl.class.getDeclaredField("measurement");
        field.setAccessible(true);
        AppMeasurementSdk measurement = (AppMeasurementSdk) field.get(connector);
        System.out.println("collection enabled at start: " + measurement.collectionEnabled);

        // This property, with origin app, is the one expected to be passed on; each entry printed
        // below is one call the measurement recorded.
        connector.setUserProperty("app", "favourite_shape", "heart");
        connector.setUserProperty("app", "user_id", "42");            // reserved user property: refused
        Bundle params = new Bundle();
        params.putString("frame", "poster12");
        params.putLong("photos", 6);
        connector.logEvent("app", "collage_saved", params);
        connector.logEvent("app", "first_open", new Bundle()); // reserved event: refused
        connector.logEvent("web", "collage_saved", new Bundle()); // unknown origin: refused

        for (Object[] p : measurement.userProperties)
            System.out.println("user property received: " + Arrays.toString(p));
        for (Object[] e : measurement.events)
            System.out.println("event received: " + Arrays.toString(e));

        app.setDataCollectionDefaultEnabled(true); // the app publishes the change to its subscribers
        System.out.println("collection enabled after the app's change event: " + measurement.collectionEnabled);
    }
}
