package com.chartboost.sdk.a.a;

/**
 * Ad SDK stand-in (see README): why a click could not be recorded.
 */
public enum a_2 {
}
