package com.google.firebase.l;

/** Stand-in for a Firebase event handler. */
public interface b_2<T> {
    void a(a_2<T> event);
}
