/*
 * A single hook an ad call invokes when it falls back instead of showing its own ad.
 */
package com.solbelor.ads;

public interface AdCallback
{
  void onFallback();
}
