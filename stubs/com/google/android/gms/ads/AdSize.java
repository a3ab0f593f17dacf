package com.google.android.gms.ads;

/**
 * Ad SDK stand-in (see README): a banner size; a is the standard banner.
 */
public class AdSize {
    public static final AdSize a = new AdSize(320, 50);

    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
