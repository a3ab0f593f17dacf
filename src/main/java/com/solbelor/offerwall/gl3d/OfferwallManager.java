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
  private static void chooseOfferwall(final Activity paramActivity, final String paramString)
  {
    WeightedChooser.choose(AdManager.offerWallTapjoyWeight, new ChanceCallback()
    {
      @Override
      public void onHit()
      {
        OfferwallManager.showTapjoyOffers((TapjoyNotifier)paramActivity);
      }

      @Override
      public void onMiss()
      {
        OfferwallManager.showSponsorPayOfferwall(paramActivity, paramString);
      }
    });
  }

  private static void showOfferwallMessage(Context paramContext)
  {
    ToastUtil.show(paramContext, OfferwallResources.StringIds.messageResId);
  }

  public static void showTapjoyOffers(TapjoyNotifier paramTapjoyNotifier)
  {
    try
    {
      TapjoyConnect.getTapjoyConnectInstance().showOffers();
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }

  public static void showOfferwall(Activity paramActivity, String paramString)
  {
    currentActivity = paramActivity;
    chooseOfferwall(paramActivity, paramString);
    showOfferwallMessage(paramActivity);
  }

  public static void requestPoints(Activity paramActivity, String paramString1, String paramString2)
  {
    requestSponsorPayCoins(paramActivity, paramString1, paramString2);
    requestTapjoyPoints((TapjoyNotifier)paramActivity);
  }

  public static void showSponsorPayOfferwall(Activity paramActivity, String paramString)
  {
    try
    {
      paramActivity.startActivityForResult(a_2.a(paramActivity, Boolean.valueOf(true)), 1999);
      return;
    }
    catch (RuntimeException localRuntimeException)
    {
      localRuntimeException.printStackTrace();
    }
  }

  public static void requestSponsorPayCoins(Activity paramActivity, String paramString1, String paramString2)
  {
    try
    {
      a_2.a(paramActivity, (com.sponsorpay.publisher.a.b)paramActivity);
      return;
    }
    catch (RuntimeException localRuntimeException)
    {
      localRuntimeException.printStackTrace();
    }
  }

  public static void requestTapjoyPoints(TapjoyNotifier paramTapjoyNotifier)
  {
    try
    {
      TapjoyConnect.getTapjoyConnectInstance().getTapPoints(paramTapjoyNotifier);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
