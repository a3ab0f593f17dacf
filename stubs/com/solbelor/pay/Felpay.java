package com.solbelor.pay;

import android.content.Context;
import android.content.Intent;

/**
 * Billing stand-in (see README): billing is not rebuilt. A purchase is answered unpaid, as a
 * broadcast to the app's FelpayReceiver; only a test's own call to setPaidForTest makes it paid.
 */
public class Felpay {
    public static final String ACTION_RESULT = "com.solbelor.pay.RESULT";
    public static final String EXTRA_PAID = "paid";
    public static final String EXTRA_AMOUNT = "amount";
    private static boolean paid;

    public static void setPaidForTest(boolean paid) {
        Felpay.paid = paid;
    }

    public static void pay(Context context, int amount) {
        Intent result = new Intent(ACTION_RESULT).setPackage(context.getPackageName());
        result.putExtra(EXTRA_PAID, paid);
        result.putExtra(EXTRA_AMOUNT, amount);
        context.sendBroadcast(result);
    }
}
