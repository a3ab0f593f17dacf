/*
 * Holds every ad setting as static state and loads a remote text config into it. initWithListener
 * stores the activity, the listener and a config URL built from the package name, and
 * loadConfigAsync later fetches that URL on a new thread. The reply is read line by line in a
 * fixed order, and each line goes to a parser that overwrites its own fields. The worker thread
 * then posts 0 or 1 to the handler, which initializes registered banners and notifies the
 * listener. showInterstitial picks a network by comparing one random number with the loaded
 * weights.
 */
package com.solbelor.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.chartboost.sdk.b_2;
import com.chartboost.sdk.c_2;
import com.tapjoy.TapjoyConnect;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class AdManager
{
  /**
   * Set only by disable(). Once true, loadConfigAsync does nothing and banner pause/resume is
   * skipped, as is every BannerAd method.
   */
  public static boolean disabled = false;
  public static boolean adEnabled = true;
  public static boolean localeEnabled = true;
  public static boolean offerWallEnabled = true;
  /**
   * Starts true and is cleared only by a successful load, so it reads as failed until the first
   * fetch succeeds.
   */
  public static boolean configFailed = true;
  public static String defaultAdmobId = "";
  public static String admobId = "";
  public static float admobRate = 0;
  /**
   * Overwritten by parseOfferWeights. Both offer-wall weights keep these defaults if that line is
   * missing or malformed.
   */
  public static float offerWallTapjoyWeight = 0;
  public static float offerWallSponsorPayWeight = 1;
  public static float selfAdsWeight = 1;
  /**
   * showInterstitial compares a number in [0,1) with applovinWeight and then with the sum of both
   * weights. With the defaults of 0, every call falls back until the config sets them.
   */
  public static float chartboostWeight = 0;
  public static float applovinWeight = 0;

  public static Activity activity;
  private static LoadListener loadListener;
  private static boolean tapjoyEnabled;
  private static String tapjoyAppId;
  private static String tapjoyAppSecret;
  /**
   * Banners registered by addBannerAd. They are initialized after a successful load and paused or
   * resumed with the activity.
   */
  private static ArrayList<BannerAd> bannerAds = new ArrayList<BannerAd>();

  private static String configUrl = "";
  public static String appKey;
  public static boolean forceUpgrade = false;
  public static String chinaUpdateLink = "";
  private static String cmccLink = "";
  private static String telcomLink = "";
  private static String unicomLink = "";
  /**
   * Set from setup's isEnableEntry. The handler initializes banners and notifies on success only
   * when it is true, and initWithListener always passes true.
   */
  public static boolean afterInit = false;
  /**
   * Stays null until initAppLovin runs. onStart, onStop and showChartboost use it without a null
   * check.
   */
  private static b_2 chartboost;

  public static void disable()
  {
    disabled = true;
  }

  public static void addBannerAd(BannerAd bannerAd)
  {
    bannerAds.add(bannerAd);
  }

  /**
   * Only stores values and does no network work. loadConfigAsync depends on the configUrl assigned
   * here, so this must run first.
   */
  private static void setup(Activity activity, String admobId,
      String packageName, boolean isEnableEntry,
      LoadListener loadListener, boolean usingAmazon)
  {
    AdManager.loadListener = loadListener;
    AdManager.afterInit = isEnableEntry;
    AdManager.defaultAdmobId = admobId;
    AdManager.activity = activity;
    // The flag picks only the host. packageName is appended to the pname query exactly as given,
    // without encoding.
    if (usingAmazon)
    {
      AdManager.configUrl = "https://amazonads.example:8080/ads-server/felad?pname="
          + packageName;
    }
    else
    {
      AdManager.configUrl = "https://ads.example:8080/ads-server/felad?pname="
          + packageName;
    }
  }

  /**
   * This is the only place the chartboost field is assigned. It must run before a Chartboost
   * interstitial can be chosen or before onStart/onStop have any effect.
   */
  public static void initAppLovin(Activity activity, String chartboostAppId,
      String chartboostAppSignature)
  {
    AppLovinSdk.initializeSdk(activity);
    initChartboost(activity, chartboostAppId, chartboostAppSignature);
  }

  public static void initWithListener(Activity activity, String admobId,
      String packageName, LoadListener loadListener, boolean usingAmazon)
  {
    setup(activity, admobId, packageName, true, loadListener, usingAmazon);
  }

  /**
   * Runs from the handler after a successful load. Each banner creates its AdView only if it has
   * none yet.
   */
  private static void initBannerAds()
  {
    for (BannerAd ba : bannerAds)
    {
      ba.init(activity);
    }
  }

  /** Load Config File Async **/
  public static void loadConfigAsync()
  {
    if (!disabled)
    {
      // The fetch runs off the caller's thread. Its callbacks run on this worker thread, so they
      // post a message (0 success, 1 failure) instead of calling the listener directly.
      Thread t = new Thread()
      {
        public void run()
        {
          loadConfig(new ConfigCallback()
          {

            @Override
            public void onSuccess()
            {
              AdManager.configFailed = false;
              if (handler != null)
              {
                handler.sendEmptyMessage(0);
              }
            }

            @Override
            public void onFailure()
            {
              AdManager.configFailed = true;
              if (handler != null)
              {
                handler.sendEmptyMessage(1);
              }
            }
          });
        }
      };
      t.start();
    }
  }

  /**
   * Expects seven lines in order: flags, an ignored line, admob rate:id, offer-wall weights, app
   * key, ad weights, update links. Each parser catches its own errors, so a malformed or missing
   * line keeps the earlier values and still ends in onSuccess. Only an exception from the fetch or
   * outside the parsers reaches onFailure.
   */
  private static void loadConfig(ConfigCallback configCallback)
  {
    try
    {
      StringReader sr = new StringReader(fetchUrl(configUrl));
      BufferedReader bufferedReader = new BufferedReader(sr);
      String flags = bufferedReader.readLine();

      parseFlags(flags);

      String blankLine = bufferedReader.readLine();
      // skipLine does nothing. The readLine above it consumes the second line so the later reads
      // stay aligned.
      skipLine(blankLine);

      String admobSettings = bufferedReader.readLine();
      parseAdmobRate(admobSettings);
      String offerwall = bufferedReader.readLine();
      parseOfferWeights(offerwall);
      // readLine returns null when the body has fewer lines. In that case appKey becomes null,
      // because parseAppKey stores it unchecked.
      String appKey = bufferedReader.readLine();
      parseAppKey(appKey);
      String adWeights = bufferedReader.readLine();
      parseAdWeights(adWeights);
      String updateInfo = bufferedReader.readLine();
      parseUpdateLinks(updateInfo);
      logDebugInfo();
      if (configCallback != null)
      {
        configCallback.onSuccess();
      }
    }
    catch (Exception e)
    {
      Logger.debug("Load Config Failed!");
      e.printStackTrace();
      Logger.debug(e.getMessage());
      if (configCallback != null)
      {
        configCallback.onFailure();
      }
    }
  }

  /**
   * For example, "1;0;1" sets adEnabled true, localeEnabled false and offerWallEnabled true. A
   * missing third field keeps offerWallEnabled as it was. If the second field fails to parse,
   * adEnabled has already been updated.
   */
  private static void parseFlags(String flags)
  {
    try
    {
      String[] flagArray = flags.split(";");
      adEnabled = Integer.parseInt(flagArray[0]) == 1;
      localeEnabled = Integer.parseInt(flagArray[1]) == 1;
      if (flagArray != null && flagArray.length > 2)
      {
        offerWallEnabled = Integer.parseInt(flagArray[2]) == 1;
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  private static void skipLine(String blankLine)
  {

  }

  /**
   * Only the first ';' segment is read. "0.3:xyz" gives admobRate 0.3 and admobId "xyz". Without a
   * ':' the rate is set but the index error leaves admobId unchanged.
   */
  private static void parseAdmobRate(String admobSettings)
  {
    try
    {
      String[] admobSettingArray = admobSettings.split(";");
      String[] admobSettingPair = admobSettingArray[0].split(":");
      admobRate = Float.parseFloat(admobSettingPair[0]);
      admobId = admobSettingPair[1];
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * "0.4;0.6" sets the Tapjoy weight to 0.4 and the SponsorPay weight to 0.6. A single field
   * updates only the Tapjoy weight before failing.
   */
  private static void parseOfferWeights(String offerwall)
  {
    try
    {
      String[] offerwallArray = offerwall.split(";");
      offerWallTapjoyWeight = Float.parseFloat(offerwallArray[0]);
      offerWallSponsorPayWeight = Float.parseFloat(offerwallArray[1]);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      Logger.debug(e.getMessage());
    }

  }

  private static void parseAppKey(String appKey)
  {
    AdManager.appKey = appKey;
  }

  /**
   * "0.2;0.3;0.1" gives selfAds 0.2, chartboost 0.3 and applovin 0.1. showInterstitial does not
   * read selfAdsWeight; any seed outside the other two ranges falls back.
   */
  private static void parseAdWeights(String adWeights)
  {
    if (adWeights != null)
    {
      try
      {
        String[] adWeightArray = adWeights.split(";");
        selfAdsWeight = Float.parseFloat(adWeightArray[0]);
        chartboostWeight = Float.parseFloat(adWeightArray[1]);
        applovinWeight = Float.parseFloat(adWeightArray[2]);
      }
      catch (Exception e)
      {
        e.printStackTrace();
        Logger.debug(e.getMessage());
      }
    }
  }

  /**
   * The first field is the force-upgrade flag and fields two to four are links. A shorter line
   * keeps earlier links.
   */
  private static void parseUpdateLinks(String updateLinks)
  {
    if (updateLinks != null)
    {
      try
      {
        String[] updateLinkArray = updateLinks.split(";");
        forceUpgrade = Integer.parseInt(updateLinkArray[0]) == 1;
        if (updateLinkArray.length > 1)
          cmccLink = updateLinkArray[1];
        if (updateLinkArray.length > 2)
          telcomLink = updateLinkArray[2];
        if (updateLinkArray.length > 3)
          unicomLink = updateLinkArray[3];

        // Uses the activity stored by setup. Any exception from the telephony lookup is caught,
        // which leaves chinaUpdateLink unchanged while forceUpgrade and the links are already
        // updated.
        TelephonyManager telephonyManager = (TelephonyManager) activity
            .getSystemService(Context.TELEPHONY_SERVICE);
        String subscriberId = telephonyManager.getSubscriberId();
        // A null subscriber ID or an unmatched prefix falls back to cmccLink.
        if (subscriberId != null)
        {
          if (subscriberId.startsWith("46000")
              || subscriberId.startsWith("46002")
              || subscriberId.startsWith("46007"))// cmcc
          {
            chinaUpdateLink = cmccLink;
          }
          else if (subscriberId.startsWith("46001"))// unicom
          {
            chinaUpdateLink = unicomLink;
          }
          else if (subscriberId.startsWith("46003"))// telcom
          {
            chinaUpdateLink = telcomLink;
          }
          else
          {
            chinaUpdateLink = cmccLink; // default to cmcc link
          }
        }
        else
        {
          chinaUpdateLink = cmccLink; // default to cmcc link
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }

  public static void onPause(Context context)
  {
    if (!disabled && bannerAds != null)
    {
      for (BannerAd ba : bannerAds)
      {
        ba.pauseAd();
      }
    }
  }

  /**
   * The context must be an Activity. If the chartboost cast fails, the exception is caught before
   * the loop, so the banners are not resumed.
   */
  public static void onResume(Context context)
  {
    try
    {
      if (chartboost != null)
      {
        chartboost.d((Activity) context);
      }
      if (!disabled && bannerAds != null)
      {
        for (BannerAd ba : bannerAds)
        {
          ba.resumeAd();
        }
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * seed is in [0,1). With applovin 0.1 and chartboost 0.3, a seed of 0.05 picks AppLovin, 0.25
   * picks Chartboost, and 0.7 calls onFallback. When show is false the first two branches do
   * nothing and no callback fires, but the fallback fires regardless of show.
   */
  public static void showInterstitial(Activity activity, AdCallback adCallback,
      boolean show)
  {
    float seed = (float) Math.random();
    Logger.debug("seed:" + seed);

    if (seed < applovinWeight)
    {
      if (show)
      {
        showApplovin();
      }
    }
    else if (seed >= applovinWeight
        && seed < chartboostWeight + applovinWeight)
    {
      if (show)
      {
        showChartboost();
      }
    }
    else
    {
      Logger.debug("show selfAds");
      if (adCallback != null)
      {
        adCallback.onFallback();
      }
    }
  }

  private static void showApplovin()
  {
    Logger.debug("show applovin");
    // Shows on the activity stored by setup, not the one passed to showInterstitial.
    AppLovinInterstitialAd.show(activity);
  }

  // CHARTBOOST START
  // -------------------------------------------------
  private static void initChartboost(Activity activity, String appId,
      String appSignature)
  {
    // Passes the activity, id, signature and chartboostListener to the object stored in the static
    // field.
    chartboost = b_2.a();
    chartboost.a(activity, appId, appSignature, chartboostListener);
  }

  /**
   * Each callback only logs and/or returns a constant. Every boolean method returns true except
   * the one taking a b_2.a prompt, which returns false.
   */
  private static c_2 chartboostListener = new c_2()
  {
    @Override
    public boolean a(String location)
    {
      Log.i("Chartboost", "SHOULD REQUEST INSTERSTITIAL '" + location + "'?");
      return true;
    }

    @Override
    public boolean b(String location)
    {
      Log.i("Chartboost", "SHOULD DISPLAY INTERSTITIAL '" + location + "'?");
      return true;
    }

    @Override
    public void c(String location)
    {
      Log.i("Chartboost", "INTERSTITIAL '" + location + "' CACHED");

    }

    @Override
    public void a(String location, com.chartboost.sdk.a.a.b error)
    {
      Log.i("Chartboost", "INTERSTITIAL '" + location + "' REQUEST FAILED - "
          + error.name());
    }

    @Override
    public void d(String location)
    {
      Log.i("Chartboost", "INTERSTITIAL '" + location + "' DISMISSED");

    }

    @Override
    public void e(String location)
    {
      Log.i("Chartboost", "INSTERSTITIAL '" + location + "' CLOSED");

    }

    @Override
    public boolean c()
    {
      return true;
    }

    @Override
    public void f(String location)
    {
      Log.i("Chartboost", "DID CLICK INTERSTITIAL '" + location + "'");

    }

    @Override
    public boolean a(b_2.a prompt)
    {
      return false;
    }

    @Override
    public void g(String location)
    {
      Log.i("Chartboost", "INTERSTITIAL '" + location + "' SHOWED");
    }

    @Override
    public boolean d()
    {
      Log.i("Chartboost", "SHOULD REQUEST MORE APPS?");
      return true;
    }

    @Override
    public boolean f()
    {
      Log.i("Chartboost", "SHOULD DISPLAY MORE APPS?");
      return true;
    }

    @Override
    public boolean k()
    {

      return true;
    }

    @Override
    public void a(com.chartboost.sdk.a.a.b error)
    {
      Log.i("Chartboost", "MORE APPS REQUEST FAILED - " + error.name());
    }

    @Override
    public void e()
    {
      Log.i("Chartboost", "MORE APPS CACHED");
    }

    @Override
    public void g()
    {
      Log.i("Chartboost", "MORE APPS DISMISSED");

    }

    @Override
    public void h()
    {
      Log.i("Chartboost", "MORE APPS CLOSED");
    }

    @Override
    public void i()
    {
      Log.i("Chartboost", "MORE APPS CLICKED");
    }

    @Override
    public void j()
    {
      Log.i("Chartboost", "MORE APPS SHOWED");
    }

    @Override
    public void a(String location, com.chartboost.sdk.a.a.a_2 clickError)
    {
      Log.i("Chartboost", "FAILED TO RECORD CLICK "
          + (location == null ? "null" : location) + ", error: "
          + clickError.name());
    }

  };

  private static void showChartboost()
  {
    // Requires initAppLovin to have run, since chartboost is null otherwise and this call is not
    // guarded.
    chartboost.i();
  }

  // CHARTBOOST END
  // ----------------------------------------------
  public static void initTapjoy(Context context, String appId, String appSecret)
  {
    // A null or empty appId leaves Tapjoy disabled and skips the connect call. appSecret is not
    // checked.
    tapjoyAppId = appId;
    tapjoyAppSecret = appSecret;
    tapjoyEnabled = true;
    if (AdManager.tapjoyAppId == null || AdManager.tapjoyAppId.equals(""))
    {
      tapjoyEnabled = false;
    }
    if (tapjoyEnabled)
    {
      TapjoyConnect.requestTapjoyConnect(context, tapjoyAppId,
          tapjoyAppSecret);
    }
  }

  /**
   * Before initAppLovin, chartboost is null; the resulting exception is caught and printed, as is
   * a context that is not an Activity.
   */
  public static void onStart(Context context)
  {
    try
    {
      chartboost.a((Activity) context);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  public static void onStop(Context context)
  {
    try
    {
      chartboost.c((Activity) context);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Returns the whole response body as a string. A status other than 200 aborts the request and
   * throws an IOException carrying the status. The finally block shuts the client down on every
   * path.
   */
  private static String fetchUrl(String url) throws URISyntaxException,
      IOException, Exception
  {
    URI uri = new URI(url);
    HttpGet get = new HttpGet(uri);
    get.setHeader("Content-Type", "text/json");
    get.setHeader("Content-Encoding", "UTF-8");
    HttpClient httpClient = new DefaultHttpClient();
    try
    {
      HttpResponse response = httpClient.execute(get);

      if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK)
      {
        get.abort();
        throw new IOException("Network Error:" + response.getStatusLine()
            + ",Error Code:" + response.getStatusLine().getStatusCode());
      }
      return EntityUtils.toString(response.getEntity());
    }
    finally
    {
      httpClient.getConnectionManager().shutdown();
    }
  }

  /**
   * Called only after all parsers have run, so it shows the merged result of the config and any
   * values kept from before.
   */
  private static void logDebugInfo()
  {
    Logger.debug("===================== DEBUG START ==================");
    Logger.debug("isEnableLocale:" + localeEnabled);
    Logger.debug("isEnableAd:" + adEnabled);
    Logger.debug("admobId:" + admobId);
    Logger.debug("defaultAdmobId:" + defaultAdmobId);
    Logger.debug("admobRate:" + admobRate);
    Logger.debug("configFilePath:" + configUrl);
    Logger.debug("offerWallTapjoyWeight:" + offerWallTapjoyWeight);
    Logger.debug("offerWallSponsorPayWeight:" + offerWallSponsorPayWeight);
    Logger.debug("selfAdsWeight:" + selfAdsWeight);
    Logger.debug("chartboostWeight:" + chartboostWeight);
    Logger.debug("applovinWeight:" + applovinWeight);
    Logger.debug("selfAdsWeight:" + selfAdsWeight);
    Logger.debug("chartboostWeight:" + chartboostWeight);
    Logger.debug("applovinWeight:" + applovinWeight);
    Logger.debug("isForceToUpgrade:" + forceUpgrade);
    Logger.debug("cmccLink:" + cmccLink);
    Logger.debug("telcomLink:" + telcomLink);
    Logger.debug("unicomLink:" + unicomLink);
    Logger.debug("chinaUpdateLink:" + chinaUpdateLink);

    Logger.debug("===================== DEBUG END ==================");
  }

  /**
   * Both outcomes call onLoaded, so a listener cannot tell them apart except by reading
   * configFailed, which is set before the message is sent.
   */
  private static Handler handler = new Handler()
  {
    public void handleMessage(Message msg)
    {
      switch (msg.what)
      {
      case 0:
        Logger.info("Load Success!");
        if (AdManager.afterInit)
        {
          Logger.debug("afterInit!");
          initBannerAds();
          if (loadListener != null)
          {
            loadListener.onLoaded();
          }
        }
        break;
      case 1:
        if (loadListener != null)
        {
          Logger.info("Load Failed!");
          loadListener.onLoaded();
        }
        break;
      default:
        break;
      }
    }
  };

}
