/*
 * A single hook called when ad setup has loaded; KulaJump requests offer-wall points from it.
 */
package com.solbelor.ads;

public interface LoadListener
{
  void onLoaded();
}
