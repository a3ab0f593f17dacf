/*
 * A pair of hooks for the two outcomes of a chance check, a hit and a miss.
 */
package com.solbelor.chance;

public interface ChanceCallback
{
  void onHit();

  void onMiss();
}
