/*
 * Holds the string resource id for the toast shown when an offer wall opens.
 */
package com.solbelor.offerwall.gl3d;

import com.solbelor.kulajump.R;

public final class OfferwallResources
{
  public static final class StringIds
  {
    public static final int messageResId = R.string.offerwall_message;
  }
}
