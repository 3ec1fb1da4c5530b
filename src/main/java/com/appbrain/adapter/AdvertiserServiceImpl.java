/*
 * Reports advertiser conversion events through EventReporter, one per call, stamped with the
 * current time. The single instance is created lazily under the class lock.
 */
package com.appbrain.adapter;

import com.appbrain.AdvertiserService;
import com.appbrain.model.EventModels;

/**
 * An implementation of the AdvertiserService that reports conversion events.
 */
public final class AdvertiserServiceImpl implements AdvertiserService {
  private static AdvertiserServiceImpl instance;

  public static synchronized AdvertiserServiceImpl getInstance() {
    if (instance == null) {
      instance = new AdvertiserServiceImpl();
    }
    return instance;
  }

  private AdvertiserServiceImpl() {
  }

  @Override
  public void sendConversionEvent(String eventId, int eventValue) {
    // Nothing is sent while the SDK is disabled or the remote "convoff" value is non-zero; it
    // defaults to 0.
    if (SdkState.getInstance().isEnabled()) {
      RemoteConfig config = RemoteConfig.Holder.instance;
      if (RemoteConfig.getInt("convoff", 0) == 0) {
        // Limit eventId length
        if (eventId != null && eventId.length() > 20) {
          // Example: a 25-character ID keeps its first 20 characters.
          eventId = eventId.substring(0, 20);
        }
        EventModels.ConversionEvent conv = (EventModels.ConversionEvent)
            EventModels.ConversionEvent.newBuilder()
                .setTimestamp(System.currentTimeMillis()).setEventId(eventId)
                .setValue(eventValue).build();
        EventReporter.getInstance().send(conv, 10000L);
      }
    }
  }
}
