/*
 * Runs a waterfall of mediated banner networks for one placement. create() requests the
 * configuration, then LoadCallback fills the chooser and calls loadNext, which starts one network
 * adapter at a time. Each attempt has its own AdapterCallback and a timeout. A timed-out attempt
 * lets the next network start but may still load later. The first success cancels the rest. When
 * the chooser runs out, the banner either waits once more for timed-out attempts or fails the
 * load. The state lives in package-private fields that the callback classes read and write.
 */
package com.appbrain.mediatedads;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.appbrain.AdId;
import com.appbrain.adapter.RemoteConfig;
import com.appbrain.model.MediationModels.MediationConfig;
import com.appbrain.protocol.AdRequestModels.AdRequest2.AdFormat;
import com.appbrain.util.UiHandler;

import java.util.ArrayList;
import java.util.List;

public class MediatedBanner {
  static final String TAG = "b";
  private final Context context;
  final AdId adId;
  final String placement;
  final BannerListener2 listener;
  final MediationChooser chooser = new MediationChooser();
  /**
   * Every attempt started since the last cancelLoads, in any state. cancelLoads empties it.
   */
  private final List<LoadAttempt> attempts = new ArrayList<>();
  /**
   * Cleared after any NO_FILL and never set again, so the fallback ad unit ids stay in use from
   * then on.
   */
  boolean fillEnabled = true;
  MediationAdapters.BannerAdapterWrapper loadedBanner;
  boolean destroyed;
  /**
   * Never reset, so at most one RetryLoad is ever posted per banner.
   */
  private boolean retryScheduled;
  private final long loadTimeoutMs;
  final long refreshIntervalMs;
  /**
   * Posted after a successful load with a delay of refreshIntervalMs. It does nothing once the
   * banner is destroyed.
   */
  final Runnable failTask = new Runnable() {
    @Override
    public final void run() {
      if (!MediatedBanner.this.destroyed) {
        listener.onAdFailed();
      }
    }
  };

  public interface BannerListener2 {
    void onAdUnavailable();
    void onAdLoaded(View adView);
    void onAdClicked();
    void onAdFailed();
  }

  /**
   * Every failure path ends here, and the loadNext call here is how the waterfall moves on to the
   * next network.
   */
  final void reportFailure(MediationConfig mediationConfig, LoadError error) {
    Log.println(Log.DEBUG, "AppBrain",
        "Failed to load mediated banner from " + mediationConfig.getNetwork() + ": " + error);
    AdManager.getInstance().reportNetworkFailed(placement, mediationConfig.getId(), error);
    loadNext();
  }

  static final class LoadAttempt {
    final MediationAdapters.BannerAdapterWrapper adapter;
    LoadState state = LoadState.LOADING;

    private LoadAttempt(MediationAdapters.BannerAdapterWrapper adapter) {
      this.adapter = adapter;
    }
  }

  /**
   * Returns without doing anything while a banner is loaded or any attempt is still LOADING, so at
   * most one network is LOADING at a time. A TIMEOUT attempt does not block the next network.
   */
  final void loadNext() {
    if (loadedBanner != null) {
      return;
    }
    for (LoadAttempt attempt : attempts) {
      if (attempt.state == LoadState.LOADING) {
        return;
      }
    }
    // A null result means the chooser has no more configurations to try.
    final MediationConfig config = chooser.next();
    if (config == null) {
      boolean hasTimeouts = false;
      for (LoadAttempt attempt : attempts) {
        if (attempt.state == LoadState.TIMEOUT) {
          hasTimeouts = true;
          break;
        }
      }
      // For example, network A times out and network B then fails. next() returns null while A is
      // still TIMEOUT, so a RetryLoad runs after the configured delay, 5000 ms by default. If A
      // loads first, loadedBanner is set and the retry does nothing.
      if (hasTimeouts) {
        // Some attempts timed out; give them more time before giving up.
        if (!retryScheduled) {
          retryScheduled = true;
          long retryMs = RemoteConfig.getInstance().getLong("medbawati", 5000L);
          UiHandler.postDelayed(new RetryLoad(this), retryMs);
        }
      } else {
        // No more networks to try.
        failLoad();
      }
      return;
    }
    Log.println(Log.DEBUG, "AppBrain",
        "Loading mediated banner from " + config.getNetwork());
    final MediationAdapters.BannerAdapterWrapper adapter = MediationAdapters.createBannerAdapter(config);
    if (adapter == null) {
      // reportFailure calls loadNext again, so the next configuration is tried right away.
      reportFailure(config, LoadError.ADAPTER_NOT_FOUND);
      return;
    }
    String adId = MediationAdapters.pickAdId(config, fillEnabled);
    final MediatedBanner.LoadAttempt attempt = new MediatedBanner.LoadAttempt(adapter);
    // The attempt is recorded before loadBanner is called, so cancelLoads and the state checks can
    // reach it even if the adapter reports back at once.
    attempts.add(attempt);

    AdapterCallback callback = new AdapterCallback(this, attempt, config);

    // A false result covers both the adapter declining and an exception caught by the wrapper.
    // Either way the attempt is destroyed and counted as ERROR.
    if (!adapter.loadBanner(context, adId, callback)) {
      adapter.destroy();
      attempt.state = LoadState.DESTROYED;
      reportFailure(config, LoadError.ERROR);
      return;
    }

    // On timeout the attempt is marked TIMEOUT but not destroyed. Its adapter can still report
    // success through AdapterCallback.
    UiHandler.postDelayed(new Runnable() {
      @Override
      public final void run() {
        if (attempt.state == LoadState.LOADING) {
          attempt.state = LoadState.TIMEOUT;
          reportFailure(config, LoadError.TIMEOUT);
        }
      }
    }, loadTimeoutMs);
  }

  /**
   * An attempt starts LOADING and can go to TIMEOUT, LOADED or DESTROYED. TIMEOUT can still become
   * LOADED or DESTROYED. LOADED and DESTROYED are not left again by any code here.
   */
  enum LoadState {
    LOADING, TIMEOUT, LOADED, DESTROYED
  }

  /**
   * Reports that no mediated banner could be loaded.
   */
  final void failLoad() {
    AdManager.getInstance().reportMediationFailed(placement);
    // A failed load is reported to the listener as onAdLoaded with a null view.
    listener.onAdLoaded(null);
  }

  /**
   * LOADED attempts are left alone, so the displayed adapter survives. Clearing the list means
   * later checks in loadNext see no pending attempts.
   */
  final void cancelLoads() {
    for (LoadAttempt attempt : attempts) {
      if (attempt.state == LoadState.LOADING || attempt.state == LoadState.TIMEOUT) {
        attempt.adapter.destroy();
        attempt.state = LoadState.DESTROYED;
      }
    }
    attempts.clear();
  }

  public static MediatedBanner create(
      Context context, AdId adId, BannerListener2 listener) {
    AdManager manager = AdManager.getInstance();
    String placement = manager.getPlacement(adId, AdFormat.BANNER);
    final MediatedBanner banner = new MediatedBanner(context, adId, placement, listener);
    // The load starts before the banner is returned. Its result arrives later through
    // LoadCallback.
    BannerLoaders.getInstance().load(banner.adId, AdFormat.BANNER, new LoadCallback(banner));
    return banner;
  }

  public final void pause() {
    if (loadedBanner != null) {
      loadedBanner.pause();
    }
  }

  public final void resume() {
    if (loadedBanner != null) {
      loadedBanner.resume();
    }
  }

  /**
   * Setting destroyed makes later LoadCallback results, failTask and RetryLoad do nothing. Pending
   * timeout runnables skip their work because cancelLoads has moved the attempts out of LOADING.
   */
  public final void destroy() {
    if (loadedBanner != null) {
      loadedBanner.destroy();
      AdManager.getInstance().reportDestroyed(placement);
    }
    cancelLoads();
    destroyed = true;
  }

  public final boolean isLoaded() {
    return loadedBanner != null;
  }

  private MediatedBanner(Context context, AdId adId, String placement, BannerListener2 listener) {
    this.context = context;
    this.adId = adId;
    this.placement = placement;
    this.listener = listener;
    // Both delays are read from remote configuration once, at construction, with defaults of 5000
    // ms and 60000 ms.
    loadTimeoutMs = RemoteConfig.getInstance().getLong("medbaloti", 5000L);
    refreshIntervalMs = RemoteConfig.getInstance().getLong("medbarefti", 60000L);
  }
}
