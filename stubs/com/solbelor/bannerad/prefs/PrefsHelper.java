package com.solbelor.bannerad.prefs;

import com.solbelor.bannerad.util.PreferenceUtil;

/**
 * Replacement for the maker's preference helper (see README): the same store as PreferenceUtil.
 */
public class PrefsHelper extends PreferenceUtil {
}
