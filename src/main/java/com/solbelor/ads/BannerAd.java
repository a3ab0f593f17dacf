/*
 * Wraps one AdMob AdView placed inside a RelativeLayout found by id. The view is built hidden with
 * AdManager.defaultAdmobId, so setup must run before construction for that id to be set. Showing
 * makes the container and the view visible and requests an ad once, until a pause resets that.
 * Each public method does nothing while AdManager.disabled is true, and AdManager drives init,
 * pauseAd and resumeAd for banners added through addBannerAd.
 */
package com.solbelor.ads;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class BannerAd
{

  private AdView adView;
  private RelativeLayout container;
  /**
   * Prevents a new loadAd on every show. pauseAd clears it, so the first show after a pause loads
   * again.
   */
  private boolean adRequested = false;

  public BannerAd(Activity activity, int wrapperId)
  {
    if (!AdManager.disabled)
    {
      // A missing wrapper leaves adView null, so the later show, pause and resume calls skip the
      // view.
      container = activity.findViewById(wrapperId);
      if (container == null)
      {
        Logger.debug("AD wrapper doesn't exist!");
      }
      else
      {
        createAdView(activity);
      }
    }
  }

  private void createAdView(Activity activity)
  {
    try
    {
      adView = new AdView(activity);
      adView.setAdUnitId(AdManager.defaultAdmobId);
      adView.setAdSize(AdSize.a);
      container.addView(adView);
      adView.setVisibility(View.GONE);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  public void init(Activity activity)
  {
    try
    {
      if (!AdManager.disabled && adView == null)
      {
        createAdView(activity);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  private void showAd()
  {
    Logger.info("show admob ad");
    showView(container);
    if (adView != null)
    {
      adView.setVisibility(View.VISIBLE);
      if (!adRequested)
      {
        Logger.debug("Load Admob Ad");
        adView.loadAd(new AdRequest.Builder().build());
        adRequested = true;
      }
    }
  }

  private void hideView(View view)
  {
    if (view != null)
    {
      view.setVisibility(View.GONE);
    }
  }

  private void showView(View view)
  {
    if (view != null)
    {
      view.setVisibility(View.VISIBLE);
    }
  }

  public void show()
  {
    showIfEnabled();
  }

  public void showIfEnabled()
  {
    try
    {
      if (!AdManager.disabled)
      {
        showAd();
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Hides only the container, and only while adEnabled. The AdView's own visibility is left as it
   * is.
   */
  public void hideAd()
  {
    if (!AdManager.disabled)
    {
      if (AdManager.adEnabled)
      {
        hideView(container);
      }
    }
  }

  public void pauseAd()
  {
    if (!AdManager.disabled)
    {
      if (AdManager.adEnabled)
      {
        if (adView != null)
        {
          adView.a();
          adRequested = false;
        }
      }
    }
  }

  public void resumeAd()
  {
    if (!AdManager.disabled && AdManager.adEnabled && adView != null)
    {
      adView.b();
    }
  }
}
