package com.google.android.gms.ads;

/**
 * Ad SDK stand-in (see README): a banner size; a is the standard banner.
 */
public class AdSize {
    public static final AdSize a = new AdSize();

    private AdSize() {
    }
}
