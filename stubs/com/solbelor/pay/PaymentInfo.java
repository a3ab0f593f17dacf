package com.solbelor.pay;

/**
 * Billing stand-in (see README): a paid purchase.
 */
public class PaymentInfo {
    public int amount;
}
