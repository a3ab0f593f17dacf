package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Ad SDK stand-in (see README): a banner view that stays empty, since the ad network is out of
 * reach. a() pauses it and b() resumes it.
 */
public class AdView extends View {
    public boolean paused;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    /**
     * Loads nothing in this stub; the real AdView fetches an ad.
     */
    public void loadAd(AdRequest request) {
    }

    public void a() {
        paused = true;
    }

    public void b() {
        paused = false;
    }
}
