package com.sponsorpay.publisher;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

/**
 * Offer-wall SDK stand-in (see README): the offer wall's activity is not on the device and its
 * server is out of reach.
 */
public class a_2 {
    public static final String ACTION_OFFERWALL = "com.sponsorpay.publisher.OFFERWALL";

    /**
     * The intent that opens the offer wall.
     */
    public static Intent a(Activity activity, Boolean closeOnRedirect) {
        return new Intent(ACTION_OFFERWALL);
    }

    /**
     * Asks for the coins earned; no answer comes.
     */
    public static void a(Activity activity, com.sponsorpay.publisher.a.b listener) {
        Log.i("SponsorPay", "coin balance unreachable");
    }
}
