package com.calleno.artstudio.shapecollage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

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

/** b_2 is a process-wide singleton: one method covers the whole flow. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsConnectorTest {

    @Test
    public void connectorPassesCheckedCallsOnlyAndFollowsDataCollection() throws Exception {
        d_2 bus = new d_2();
        a_2 connector = b_2.b(new c_2(true, false), RuntimeEnvironment.getApplication(), bus);
        assertSame(connector, b_2.b(new c_2(false, true), RuntimeEnvironment.getApplication(), new d_2()));
        Field field = b_2.class.getDeclaredField("a");
        field.setAccessible(true);
        com.google.android.gms.measurement.a.a_2 m = (com.google.android.gms.measurement.a.a_2) field.get(connector);
        assertFalse(m.collectionEnabled);

        connector.a("app", "user_id", "42");
        connector.a("web", "shape", "heart");
        connector.a("app", "shape", "heart");
        assertEquals(1, m.userProperties.size());
        assertArrayEquals(new Object[]{"app", "shape", "heart"}, m.userProperties.get(0));

        Bundle bad = new Bundle();
        bad.putBoolean("saved", true);
        connector.f1("app", "first_open", new Bundle());
        connector.f1("web", "collage_saved", new Bundle());
        connector.f1("app", "collage_saved", bad);
        assertTrue(m.events.isEmpty());
        Bundle params = new Bundle();
        params.putString("frame", new String(new char[150]).replace('\0', 'x'));
        connector.f1("app", "collage_saved", params);
        connector.f1("fcm", "notification_open", null);
        assertEquals(2, m.events.size());
        assertEquals(100, ((Bundle) m.events.get(0)[2]).getString("frame").length());
        assertEquals("notification_open", m.events.get(1)[1]);

        bus.a(new com.google.firebase.l.a_2<>(com.google.firebase.a_2.class, new com.google.firebase.a_2(true)));
        assertTrue(m.collectionEnabled);
    }
}
