/*
 * Handles the result of the banner's configuration request. Unless the banner was destroyed
 * meanwhile, a null or empty response reports the ad as unavailable. Otherwise the response is
 * given to the chooser and the network waterfall starts.
 */
package com.appbrain.mediatedads;

import com.appbrain.model.MediationModels;
import com.appbrain.util.Callback;

final class LoadCallback implements Callback {
  final MediatedBanner banner;

  LoadCallback(MediatedBanner banner) {
    this.banner = banner;
  }

  @Override
  public final void onResult(Object result) {
    // The cast requires the result to be an AdResponse or null. Any other type throws
    // ClassCastException here.
    MediationModels.AdResponse response = (MediationModels.AdResponse) result;
    if (!banner.destroyed) {
      if (response == null || response.getConfigCount() == 0) {
        banner.listener.onAdUnavailable();
      } else {
        AdManager.getInstance().reportConfigLoaded(banner.placement, response.getId());
        banner.chooser.setResponse(response);
        banner.loadNext();
      }
    }
  }
}
