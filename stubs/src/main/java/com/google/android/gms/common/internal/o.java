package com.google.android.gms.common.internal;

/** Stand-in for the Play-services precondition check. */
public final class o {

    private o() {
    }

    /** Returns reference, or throws NullPointerException when it is null. */
    public static <T> T i(T reference) {
        if (reference == null)
            throw new NullPointerException("null reference");
        return reference;
    }
}
