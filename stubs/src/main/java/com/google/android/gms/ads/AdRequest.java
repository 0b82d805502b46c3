package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads ad request; there is no ad server, so it carries nothing. */
public class AdRequest {

    public static class Builder {
        /**
         * Gives an empty request, whereas the library's requests carry targeting details.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
