package com.solbelor.bannerad.util;

/**
 * Replacement for the maker's preference helper (see README): the same store as PreferenceUtil.
 */
public class PrefUtils extends PreferenceUtil {
}
