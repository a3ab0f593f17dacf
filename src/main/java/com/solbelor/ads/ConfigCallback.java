/*
 * A pair of hooks that report whether a configuration request succeeded or failed.
 */
package com.solbelor.ads;

public interface ConfigCallback
{
  void onSuccess();

  void onFailure();
}
