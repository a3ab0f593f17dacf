/*
 * Opens an offer wall and requests earned points from Tapjoy and SponsorPay. showOfferwall records
 * the activity in currentActivity, lets WeightedChooser pick a network with
 * AdManager.offerWallTapjoyWeight, then shows a toast. requestPoints calls the SponsorPay request
 * method and then the Tapjoy one. Callers must pass an Activity that implements TapjoyNotifier,
 * since it is cast to that type, and each network call prints and swallows its exceptions.
 */
package com.solbelor.offerwall.gl3d;

import android.app.Activity;
import android.content.Context;

import com.solbelor.ads.AdManager;
import com.solbelor.chance.ChanceCallback;
import com.solbelor.chance.WeightedChooser;
import com.solbelor.util.ToastUtil;
import com.sponsorpay.publisher.a_2;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyNotifier;

public class OfferwallManager
{
  public static Activity currentActivity;

  // Opens either the Tapjoy or the SponsorPay offer wall.
  private static void chooseOfferwall(final Activity activity, final String paramString)
  {
    // The hit callback opens Tapjoy and the miss callback opens SponsorPay; the activity is cast
    // to TapjoyNotifier only on a hit.
    WeightedChooser.choose(AdManager.offerWallTapjoyWeight, new ChanceCallback()
    {
      @Override
      public void onHit()
      {
        OfferwallManager.showTapjoyOffers((TapjoyNotifier)activity);
      }

      @Override
      public void onMiss()
      {
        OfferwallManager.showSponsorPayOfferwall(activity, paramString);
      }
    });
  }

  private static void showOfferwallMessage(Context context)
  {
    ToastUtil.show(context, OfferwallResources.StringIds.messageResId);
  }

  public static void showTapjoyOffers(TapjoyNotifier notifier)
  {
    try
    {
      TapjoyConnect.getTapjoyConnectInstance().showOffers();
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  public static void showOfferwall(Activity activity, String paramString)
  {
    currentActivity = activity;
    chooseOfferwall(activity, paramString);
    // Runs after the chooser, so the toast still appears when the chosen network call failed
    // inside its try block.
    showOfferwallMessage(activity);
  }

  public static void requestPoints(Activity activity, String paramString1, String paramString2)
  {
    requestSponsorPayCoins(activity, paramString1, paramString2);
    // This cast sits outside any try, so an activity that is not a TapjoyNotifier throws here,
    // after the SponsorPay request has already run.
    requestTapjoyPoints((TapjoyNotifier)activity);
  }

  public static void showSponsorPayOfferwall(Activity activity, String paramString)
  {
    try
    {
      activity.startActivityForResult(a_2.a(activity, true), 1999);
      return;
    }
    catch (RuntimeException e)
    {
      e.printStackTrace();
    }
  }

  public static void requestSponsorPayCoins(Activity activity, String paramString1, String paramString2)
  {
    try
    {
      a_2.a(activity, (com.sponsorpay.publisher.a.b)activity);
      return;
    }
    catch (RuntimeException e)
    {
      e.printStackTrace();
    }
  }

  public static void requestTapjoyPoints(TapjoyNotifier notifier)
  {
    try
    {
      TapjoyConnect.getTapjoyConnectInstance().getTapPoints(notifier);
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
