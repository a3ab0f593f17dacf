package com.solbelor.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Billing stand-in (see README): receives the result of a purchase that Felpay started and
 * hands a paid one to onPaySuccess.
 */
public class FelpayReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getBooleanExtra(Felpay.EXTRA_PAID, false)) {
            PaymentInfo info = new PaymentInfo();
            info.amount = intent.getIntExtra(Felpay.EXTRA_AMOUNT, 0);
            onPaySuccess(context, info);
        }
    }

    public void onPaySuccess(Context context, PaymentInfo payInfo) {
    }
}
