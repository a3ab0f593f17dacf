package com.applovin.adview;

import android.app.Activity;
import android.util.Log;

/**
 * Ad SDK stand-in (see README): the network is out of reach, so no interstitial shows.
 */
public class AppLovinInterstitialAd {
    public static void show(Activity activity) {
        Log.i("AppLovin", "no interstitial: network unreachable");
    }
}
