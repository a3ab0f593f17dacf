package com.tapjoy;

/**
 * Offer-wall SDK stand-in (see README): receives point balances; the game calls none of its
 * methods.
 */
public interface TapjoyNotifier {
}
