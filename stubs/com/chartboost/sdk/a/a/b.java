package com.chartboost.sdk.a.a;

/**
 * Ad SDK stand-in (see README): why an ad request failed.
 */
public enum b {
    INTERNET_UNAVAILABLE
}
