package com.google.firebase.analytics.a;

import android.os.Bundle;

/** The analytics connector: a sets a user property, f1 logs an event, each for an origin. */
public interface a_2 {

    void a(String origin, String name, Object value);

    void f1(String origin, String name, Bundle params);
}
