package com.applovin.sdk;

import android.content.Context;

/**
 * Ad SDK stand-in (see README).
 */
public class AppLovinSdk {
    /**
     * Does nothing here, unlike the SDK, which starts up.
     */
    public static void initializeSdk(Context context) {
    }
}
