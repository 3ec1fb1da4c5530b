/*
 * Turns a mediation configuration into a working network adapter and wraps adapter calls so they
 * cannot throw. The built-in AppBrain adapters are constructed directly. Other networks are loaded
 * by class name through reflection, so they work only when that class is on the classpath;
 * otherwise the create methods return null. The two wrappers catch every Throwable from adapter
 * calls, log it at INFO level, and turn it into false or into no result. This way a failing
 * network adapter ends in a normal failure report rather than an exception in the waterfall. The
 * class also builds the ad request and picks which ad unit id to use.
 */
package com.appbrain.mediatedads;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.appbrain.AdId;
import com.appbrain.mediation.AppBrainAppBrainBannerAdapter;
import com.appbrain.mediation.AppBrainAppBrainInterstitialAdapter;
import com.appbrain.mediation.AppBrainBannerAdapter;
import com.appbrain.mediation.AppBrainInterstitialAdapter;
import com.appbrain.model.MediationModels.AdNetwork;
import com.appbrain.model.MediationModels.MediationConfig;
import com.appbrain.protocol.AdRequestModels.AdRequest2;
import com.appbrain.protocol.AdRequestModels.AdRequest2.AdFormat;

/**
 * Handles instantiating and wrapping the adapters.
 */
public final class MediationAdapters {

  /**
   * Returns a request only when the id matches the format, a banner id for BANNER or an
   * interstitial id for INTERSTITIAL. Any other combination, or another format, returns null.
   */
  static AdRequest2 buildAdRequest(AdId adId, AdFormat adFormat) {
    boolean ok = false;
    switch (adFormat) {
      case BANNER:
        ok = adId.isBannerId();
        break;
      case INTERSTITIAL:
        ok = adId.isInterstitialId();
        break;
    }
    if (ok) {
      return AdRequest2.newBuilder().setFormat(adFormat).setIndex(adId.getIndex()).build();
    }
    return null;
  }

  private static Object instantiateAdapter(String className) {
    try {
      // Needs a class with a public no-argument constructor. Any Throwable, such as a missing
      // class or a linkage error, is logged and gives null.
      return Class.forName(className).newInstance();
    } catch (Throwable e) {
      Log.println(Log.INFO, "AppBrain", "Could not create " + className + ", " + e);
    }
    return null;
  }

  /**
   * Uses the primary id while fill is enabled or when no fallback id exists. So the fallback is
   * used only when fillEnabled is false and the config has a fallback id.
   */
  static String pickAdId(MediationConfig mediationConfig, boolean fillEnabled) {
    if (fillEnabled || !mediationConfig.hasFallbackAdUnitId()) {
      return mediationConfig.getAdUnitId();
    }
    return mediationConfig.getFallbackAdUnitId();
  }

  /**
   * Returns null if the config has no network, if the network has no banner case here, or if its
   * class cannot be loaded.
   */
  static BannerAdapterWrapper createBannerAdapter(MediationConfig mediationConfig) {
    if (!mediationConfig.hasNetwork()) {
      return null;
    }

    AdNetwork adNetwork = mediationConfig.getNetwork();
    AppBrainBannerAdapter adapter = null;
    switch (adNetwork) {
      case APPBRAIN:
        adapter = new AppBrainAppBrainBannerAdapter();
        break;
      case ADMOB:
        adapter = (AppBrainBannerAdapter) instantiateAdapter(
            "com.appbrain.mediation.AdMobAppBrainBannerAdapter");
        break;
      case MOPUB:
        adapter = (AppBrainBannerAdapter) instantiateAdapter(
            "com.appbrain.mopub.MoPubAppBrainBannerAdapter");
        break;
      case FACEBOOK:
        adapter = (AppBrainBannerAdapter) instantiateAdapter(
            "com.appbrain.facebook.FacebookAppBrainBannerAdapter");
        break;
      case INMOBI:
        adapter = (AppBrainBannerAdapter) instantiateAdapter(
            "com.appbrain.inmobi.InMobiAppBrainBannerAdapter");
        break;
    }
    if (adapter == null) {
      return null;
    }
    return new BannerAdapterWrapper(adapter, adNetwork);
  }

  static InterstitialAdapterWrapper createInterstitialAdapter(MediationConfig mediationConfig) {
    if (!mediationConfig.hasNetwork()) {
      return null;
    }

    AdNetwork adNetwork = mediationConfig.getNetwork();
    AppBrainInterstitialAdapter adapter = null;
    switch (adNetwork) {
      case APPBRAIN:
        adapter = new AppBrainAppBrainInterstitialAdapter();
        break;
      case ADMOB:
        adapter = (AppBrainInterstitialAdapter) instantiateAdapter(
            "com.appbrain.mediation.AdMobAppBrainInterstitialAdapter");
        break;
      case MOPUB:
        adapter = (AppBrainInterstitialAdapter) instantiateAdapter(
            "com.appbrain.mopub.MoPubAppBrainInterstitialAdapter");
        break;
      case CHARTBOOST:
        adapter = (AppBrainInterstitialAdapter) instantiateAdapter(
            "com.appbrain.chartboost.ChartboostAppBrainInterstitialAdapter");
        break;
      case FACEBOOK:
        adapter = (AppBrainInterstitialAdapter) instantiateAdapter(
            "com.appbrain.facebook.FacebookAppBrainInterstitialAdapter");
        break;
      case INMOBI:
        adapter = (AppBrainInterstitialAdapter) instantiateAdapter(
            "com.appbrain.inmobi.InMobiAppBrainInterstitialAdapter");
        break;
    }
    if (adapter == null) {
      return null;
    }
    return new InterstitialAdapterWrapper(adapter, adNetwork);
  }

  /**
   * Keeps the network only so that log lines can name it.
   */
  static final class BannerAdapterWrapper {
    private final AppBrainBannerAdapter adapter;
    private final AdNetwork network;

    BannerAdapterWrapper(AppBrainBannerAdapter adapter, AdNetwork network) {
      this.adapter = adapter;
      this.network = network;
    }

    /**
     * Returns false both when the adapter reports false and when it throws.
     */
    final boolean loadBanner(Context context, String adId,
        AppBrainBannerAdapter.BannerListener loader) {
      try {
        return adapter.loadBanner(context, adId, loader);
      } catch (Throwable e) {
        Log.println(Log.INFO, "AppBrain", "Error creating banner: " + network + ", " + e);
      }
      return false;
    }

    final View getView() {
      return adapter.getView();
    }

    final void pause() {
      try {
        adapter.onPause();
      } catch (Throwable e) {
        Log.println(Log.INFO, "AppBrain", "Error pausing banner: " + network + ", " + e);
      }
    }

    final void resume() {
      try {
        adapter.onResume();
      } catch (Throwable e) {
        Log.println(Log.INFO, "AppBrain", "Error resuming banner: " + network + ", " + e);
      }
    }

    final void destroy() {
      try {
        adapter.onDestroy();
      } catch (Throwable e) {
        Log.println(Log.INFO, "AppBrain", "Error destroying banner: " + network + ", " + e);
      }
    }

    @Override
    public final String toString() {
      return network + " adapter (safely wrapped)";
    }
  }

  static final class InterstitialAdapterWrapper {
    private final AppBrainInterstitialAdapter adapter;
    private final AdNetwork network;

    InterstitialAdapterWrapper(AppBrainInterstitialAdapter adapter, AdNetwork network) {
      this.adapter = adapter;
      this.network = network;
    }

    /**
     * requestInterstitialAd returns nothing, so true here only means the request did not throw.
     * The result itself comes through the listener.
     */
    final boolean loadInterstitial(Context context, String adId,
        AppBrainInterstitialAdapter.InterstitialListener loader) {
      try {
        adapter.requestInterstitialAd(context, adId, loader);
        return true;
      } catch (Throwable e) {
        Log.println(Log.INFO, "AppBrain",
            "Error requesting interstitial: " + network + ", " + e);
      }
      return false;
    }

    /**
     * Returns the adapter's own result, or false if it throws.
     */
    final boolean show() {
      try {
        return adapter.showInterstitial();
      } catch (Throwable e) {
        Log.println(Log.INFO, "AppBrain",
            "Error showing interstitial: " + network + ", " + e);
        return false;
      }
    }

    /**
     * Exceptions are logged, so destroying a broken adapter never propagates an error to the
     * caller.
     */
    final void destroy() {
      try {
        adapter.onDestroy();
      } catch (Throwable e) {
        Log.println(Log.INFO, "AppBrain",
            "Error destroying interstitial: " + network + ", " + e);
      }
    }
  }

}
