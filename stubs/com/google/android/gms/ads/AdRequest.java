package com.google.android.gms.ads;

/**
 * Ad SDK stand-in (see README): an ad request.
 */
public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
