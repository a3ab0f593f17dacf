package com.chartboost.sdk;

import android.app.Activity;

import com.chartboost.sdk.a.a.b;

/**
 * Ad SDK stand-in (see README): the interstitial network is out of reach, so every show ends in
 * the delegate's request-failed call. Only the members the game calls.
 */
public class b_2 {
    private static final b_2 instance = new b_2();
    private c_2 delegate;

    /** The SDK's prompt type, handed to the delegate. */
    public static class a {
    }

    public static b_2 a() {
        return instance;
    }

    public void a(Activity activity, String appId, String appSignature, c_2 delegate) {
        this.delegate = delegate;
    }

    public void a(Activity activity) {
    }

    public void c(Activity activity) {
    }

    public void d(Activity activity) {
    }

    public void i() {
        if (delegate != null && delegate.a("Default")) {
            delegate.a("Default", b.INTERNET_UNAVAILABLE);
        }
    }
}
