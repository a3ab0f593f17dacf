package com.solbelor.offerwall.gl3d;

public final class OfferwallResources
{
  public static final class StringIds
  {
    public static final int messageResId = 2131099725;
  }
}
