/*
 * Writes debug and info messages to the platform log under one fixed tag, and String.valueOf turns
 * a null message into the text "null".
 */
package com.solbelor.ads;

import android.util.Log;

public class Logger
{
  private static final String TAG = "Ads";

  public static void debug(String message)
  {
    Log.d(TAG, String.valueOf(message));
  }

  public static void info(String message)
  {
    Log.i(TAG, String.valueOf(message));
  }
}
