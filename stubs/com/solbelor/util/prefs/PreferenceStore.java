package com.solbelor.util.prefs;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Replacement for the maker's preference helper (see README): numbers kept in the app's default
 * shared preferences, the store GameHelper reads.
 */
public class PreferenceStore {
    public static int getInt(Context context, String key, int defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).commit();
    }
}
