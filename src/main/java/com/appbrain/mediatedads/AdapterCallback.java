/*
 * Receives one network adapter's banner events for a single load attempt and applies them to the
 * owning MediatedBanner. Each event first asserts the UI thread. Load and failure events count
 * only while the attempt is LOADING or TIMEOUT, so a late event from an adapter that was already
 * destroyed does nothing. Clicks count only once the attempt is LOADED. A success makes this
 * adapter the banner's loadedBanner and cancels the other attempts. A failure destroys the adapter
 * and hands control back to the waterfall through reportFailure.
 */
package com.appbrain.mediatedads;

import android.util.Log;

import com.appbrain.mediation.AppBrainBannerAdapter;
import com.appbrain.model.MediationModels.MediationConfig;
import com.appbrain.util.UiHandler;

final class AdapterCallback implements AppBrainBannerAdapter.BannerListener {
  final MediatedBanner banner;
  final MediatedBanner.LoadAttempt attempt;
  final MediationConfig config;

  AdapterCallback(MediatedBanner banner, MediatedBanner.LoadAttempt attempt,
      MediationConfig config) {
    this.banner = banner;
    this.attempt = attempt;
    this.config = config;
  }

  @Override
  public final void onAdLoaded() {
    UiHandler.assertUiThread();
    // TIMEOUT is accepted here, so a network that ran past its timeout can still win if it loads
    // before any other network.
    if (attempt.state == MediatedBanner.LoadState.LOADING
        || attempt.state == MediatedBanner.LoadState.TIMEOUT) {
      Log.println(Log.DEBUG, "AppBrain",
          "Successfully loaded mediated banner from " + config.getNetwork());
      // The state must be LOADED before cancelLoads runs, because cancelLoads destroys only
      // LOADING and TIMEOUT attempts. This ordering keeps the winning adapter alive.
      attempt.state = MediatedBanner.LoadState.LOADED;
      // Stop other ads from loading.
      banner.cancelLoads();

      AdManager manager = AdManager.getInstance();
      manager.reportNetworkLoaded(banner.placement, config.getId());
      manager.reportMediationLoaded(banner.placement);
      manager.reportNetworkShown(banner.placement, config.getId());
      // Once this is set, loadNext returns at once and RetryLoad does nothing, so no further
      // networks are tried.
      banner.loadedBanner = attempt.adapter;
      banner.listener.onAdLoaded(banner.loadedBanner.getView());
      // Schedule the refresh after the configured interval.
      UiHandler.postDelayed(banner.failTask, banner.refreshIntervalMs);
    }
  }

  @Override
  public final void onAdFailedToLoad(LoadError loadError) {
    UiHandler.assertUiThread();
    if (attempt.state == MediatedBanner.LoadState.LOADING
        || attempt.state == MediatedBanner.LoadState.TIMEOUT) {
      attempt.adapter.destroy();
      attempt.state = MediatedBanner.LoadState.DESTROYED;
      if (loadError == LoadError.NO_FILL) {
        // After any NO_FILL, pickAdId uses a config's fallback ad unit id, when it has one, for
        // every network tried later on this banner.
        banner.fillEnabled = false;
      }
      banner.reportFailure(config, loadError);
    }
  }

  @Override
  public final void onAdClicked() {
    UiHandler.assertUiThread();
    if (attempt.state == MediatedBanner.LoadState.LOADED) {
      Log.println(Log.DEBUG, "AppBrain",
          "Mediated banner from " + config.getNetwork() + " clicked");
      AdManager.getInstance().reportClick(banner.placement);
      banner.listener.onAdClicked();
    }
  }
}
