package com.solbelor.bannerad.util;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Replacement for the maker's preference helper (see README): flags kept in the app's default
 * shared preferences, the store GameHelper reads. The other helper names extend this one.
 */
public class PreferenceUtil {
    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).commit();
    }
}
