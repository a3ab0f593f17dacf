package com.solbelor.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Replacement for the maker's toast helper (see README).
 */
public class ToastUtil {
    public static void show(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
