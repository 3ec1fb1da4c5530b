package com.appbrain.mediatedads;

/**
  * Runnable that runs out of time waiting for timeouts, so fails the load.
  */
final class RetryLoad implements Runnable {
  final MediatedBanner banner;

  RetryLoad(MediatedBanner banner) {
    this.banner = banner;
  }

  @Override
  public final void run() {
    // Gives up only if no late success arrived during the retry wait.
    if (!banner.destroyed && banner.loadedBanner == null) {
      // Still nothing loaded => give up.
      banner.failLoad();
    }
  }
}
