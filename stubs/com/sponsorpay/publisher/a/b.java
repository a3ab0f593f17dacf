package com.sponsorpay.publisher.a;

/**
 * Offer-wall SDK stand-in (see README): receives coin balances; the game calls none of its
 * methods.
 */
public interface b {
}
