package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Ad SDK stand-in (see README): a banner view that stays empty, since the ad network is out of
 * reach. a() pauses it.
 */
public class AdView extends View {
    private String adUnitId;
    private AdSize adSize;
    private boolean paused;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd(AdRequest request) {
        paused = false;
    }

    public void a() {
        paused = true;
    }

    public boolean isPaused() {
        return paused;
    }
}
