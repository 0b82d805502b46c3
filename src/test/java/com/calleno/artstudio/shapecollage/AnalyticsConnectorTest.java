/*
 * Exercises AnalyticsConnectorImpl end to end in a single test, because its process-wide singleton
 * cannot be reset between tests. It builds a default FirebaseApp with data collection off and gets
 * the connector. Through reflection on the measurement field, it checks that a second app receives
 * the same instance and that only calls passing ConnectorChecks reach the SDK. It also checks that
 * turning collection on later reaches the SDK through the subscription. The AppMeasurementSdk used
 * here exposes collectionEnabled, userProperties and events as fields that the assertions read
 * directly.
 */
package com.calleno.artstudio.shapecollage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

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

/** AnalyticsConnectorImpl is a process-wide singleton: one method covers the whole flow. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsConnectorTest {

    @Test
    public void connectorPassesCheckedCallsOnlyAndFollowsDataCollection() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        FirebaseOptions options = new FirebaseOptions.Builder().setApplicationId("1:1:android:1").build();
        FirebaseApp app = FirebaseApp.initializeApp(context, options);
        // Turned off before getInstance, so the flag seeded at creation is false, which
        // collectionEnabled reflects.
        app.setDataCollectionDefaultEnabled(false);
        AnalyticsConnector connector = AnalyticsConnectorImpl.getInstance(app, context, app.get(Subscriber.class));
        FirebaseApp other = FirebaseApp.initializeApp(context, options, "other");
        // A different, non-default app gets back the first instance, and its own arguments are
        // ignored.
        assertSame(connector, AnalyticsConnectorImpl.getInstance(other, context, other.get(Subscriber.class)));
        Field field = AnalyticsConnectorImpl.class.getDeclaredField("measurement");
        field.setAccessible(true);
        AppMeasurementSdk m = (AppMeasurementSdk) field.get(connector);
        assertFalse(m.collectionEnabled);

        // Of these three calls, only the "app" origin with "shape" is expected to reach the SDK.
        connector.setUserProperty("app", "user_id", "42");
        connector.setUserProperty("web", "shape", "heart");
        connector.setUserProperty("app", "shape", "heart");
        assertEquals(1, m.userProperties.size());
        assertArrayEquals(new Object[]{"app", "shape", "heart"}, m.userProperties.get(0));

        Bundle bad = new Bundle();
        bad.putBoolean("saved", true);
        // None of these three calls passes ConnectorChecks, so nothing is recorded.
        connector.logEvent("app", "first_open", new Bundle());
        connector.logEvent("web", "collage_saved", new Bundle());
        connector.logEvent("app", "collage_saved", bad);
        assertTrue(m.events.isEmpty());
        Bundle params = new Bundle();
        // A 150-character value, which the SDK receives trimmed to 100 characters.
        params.putString("frame", new String(new char[150]).replace('\0', 'x'));
        connector.logEvent("app", "collage_saved", params);
        // The null bundle is replaced by an empty one, and the call still goes through.
        connector.logEvent("fcm", "notification_open", null);
        assertEquals(2, m.events.size());
        assertEquals(100, ((Bundle) m.events.get(0)[2]).getString("frame").length());
        assertEquals("notification_open", m.events.get(1)[1]);

        // The assertion can follow at once because the subscriber runs through Runnable::run on
        // the publishing thread.
        app.setDataCollectionDefaultEnabled(true);
        assertTrue(m.collectionEnabled);
    }
}
