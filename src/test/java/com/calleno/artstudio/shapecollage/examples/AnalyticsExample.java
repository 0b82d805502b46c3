package com.calleno.artstudio.shapecollage.examples;

import android.os.Bundle;

import com.google.firebase.analytics.a.a_2;
import com.google.firebase.analytics.a.b_2;
import com.google.firebase.c_2;
import com.google.firebase.l.d_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;

/** J16a: the analytics connector b_2 over the measurement stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsExample {

    @Test
    public void analytics() throws Exception {
        d_2 bus = new d_2();
        // The default app, data collection off by default.
        a_2 connector = b_2.b(new c_2(true, false), RuntimeEnvironment.getApplication(), bus);
        Field field = b_2.class.getDeclaredField("a");
        field.setAccessible(true);
        com.google.android.gms.measurement.a.a_2 measurement =
                (com.google.android.gms.measurement.a.a_2) field.get(connector);
        System.out.println("collection enabled at start: " + measurement.collectionEnabled);

        connector.a("app", "favourite_shape", "heart");
        connector.a("app", "user_id", "42");            // reserved user property: refused
        Bundle params = new Bundle();
        params.putString("frame", "poster12");
        params.putLong("photos", 6);
        connector.f1("app", "collage_saved", params);
        connector.f1("app", "first_open", new Bundle()); // reserved event: refused
        connector.f1("web", "collage_saved", new Bundle()); // unknown origin: refused

        for (Object[] p : measurement.userProperties)
            System.out.println("user property received: " + Arrays.toString(p));
        for (Object[] e : measurement.events)
            System.out.println("event received: " + Arrays.toString(e));

        bus.a(new com.google.firebase.l.a_2<>(com.google.firebase.a_2.class, new com.google.firebase.a_2(true)));
        System.out.println("collection enabled after the subscriber's event: " + measurement.collectionEnabled);
    }
}
