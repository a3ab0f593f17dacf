package com.tapjoy;

import android.content.Context;
import android.util.Log;

/**
 * Offer-wall SDK stand-in (see README): the offer wall is out of reach, so it opens nothing and
 * reports no points. There is no instance until requestTapjoyConnect has run.
 */
public class TapjoyConnect {
    private static TapjoyConnect instance;

    public static void requestTapjoyConnect(Context context, String appId, String secret) {
        instance = new TapjoyConnect();
    }

    public static TapjoyConnect getTapjoyConnectInstance() {
        return instance;
    }

    public void showOffers() {
        Log.i("TapjoyConnect", "offer wall unreachable");
    }

    /**
     * The notifier is never called here, so no balance ever arrives; Tapjoy's SDK answers through
     * it.
     */
    public void getTapPoints(TapjoyNotifier notifier) {
        Log.i("TapjoyConnect", "points unreachable");
    }
}
