/*
 * Draws one number in [0,1) and calls onHit when it is below chanceToHit, otherwise onMiss. For
 * example, 0.25 hits about a quarter of the time, and a null callback is ignored.
 */
package com.solbelor.chance;

public class WeightedChooser
{

  public static void choose(float chanceToHit, ChanceCallback callback)
  {
    float randomChance = (float) Math.random();
    if (randomChance >= 0.0f && randomChance < chanceToHit)
    {
      if (callback != null)
      {
        callback.onHit();
      }
    }
    else
    {
      if (callback != null)
      {
        callback.onMiss();
      }
    }
  }
}
