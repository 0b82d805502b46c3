package com.google.firebase.analytics.a;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.RecentlyNonNull;

import c.b.b.b.e.f.g0;

import com.google.android.gms.common.internal.o;
import com.google.firebase.c_2;
import com.google.firebase.l.d_2;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide singleton around the measurement instance passed to the constructor, which must not
 * be null.
 */
public class b_2 implements a_2 {

    private static volatile a_2 b;
    final com.google.android.gms.measurement.a.a_2 a;

    b_2(com.google.android.gms.measurement.a.a_2 measurement) {
        o.i(measurement);
        this.a = measurement;
        new ConcurrentHashMap<>();
    }

    @RecentlyNonNull
    public static a_2 b(@RecentlyNonNull c_2 firebaseApp, @RecentlyNonNull Context context, @RecentlyNonNull d_2 subscriber) {
        o.i(firebaseApp);
        o.i(context);
        o.i(subscriber);
        o.i(context.getApplicationContext());
        // Double-checked locking: b is volatile, so the second check under the class lock sees a
        // fully built instance. Only the first call's arguments are used; later calls return the
        // same instance.
        if (b == null) {
            synchronized (b_2.class) {
                if (b == null) {
                    Bundle bundle = new Bundle(1);
                    if (firebaseApp.q()) {
                        subscriber.b(com.google.firebase.a_2.class, Runnable::run, event -> {
                            boolean dataCollectionDefaultEnabled = ((com.google.firebase.a_2) event.a()).a;
                            // Locks the same class monitor that is held while b is assigned.
                            synchronized (b_2.class) {
                                ((b_2) b).a.u(dataCollectionDefaultEnabled);
                            }
                        });
                        // The flag is seeded here and kept in sync by the subscription above only
                        // when firebaseApp.q() holds.
                        bundle.putBoolean("dataCollectionDefaultEnabled", firebaseApp.p());
                    }
                    b = new b_2(g0.v(context,  null, null, null, bundle).w());
                }
            }
        }
        return b;
    }

    @Override
    public void a(@RecentlyNonNull String origin, @RecentlyNonNull String name, @RecentlyNonNull Object value) {
        if (!com.google.firebase.analytics.connector.internal.b_2.a(origin))
            return;
        if (!com.google.firebase.analytics.connector.internal.b_2.c(origin, name))
            return;
        a.t(origin, name, value);
    }

    @Override
    public void f1(@RecentlyNonNull String origin, @RecentlyNonNull String name, @RecentlyNonNull Bundle extras) {
        // A null Bundle becomes an empty one, so the checks below never see null.
        if (extras == null)
            extras = new Bundle();
        if (!com.google.firebase.analytics.connector.internal.b_2.a(origin))
            return;
        if (!com.google.firebase.analytics.connector.internal.b_2.b(name, extras))
            return;
        if (!com.google.firebase.analytics.connector.internal.b_2.d(origin, name, extras))
            return;
        // Runs only after all three checks pass, just before forwarding.
        com.google.firebase.analytics.connector.internal.b_2.e(origin, name, extras);
        a.n(origin, name, extras);
    }
}
