/*
 * Lazily created shared instance that fans one incoming push payload out to every consumer in a
 * fixed order. Registered callbacks run first in the order they were added, then the local
 * notifier, then remote conversation sync, then the RxBus event stream. The constructor builds the
 * LocalNotifierManager from the application instance, so getInstance must run after the
 * Application is available. Callbacks stay registered until removed.
 */
package com.fenranex.asiandating.notification.external;

import com.fenranex.asiandating.base.Application;
import com.fenranex.asiandating.base.RxBus;
import com.fenranex.asiandating.notification.local.LocalNotifierManager;
import com.fenranex.asiandating.notification.sync.RemoteConversationSync;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PayloadBroadcastReceiver {
    private static PayloadBroadcastReceiver instance;

    private List callbacks;

    private LocalNotifierManager localNotifier;

    public PayloadBroadcastReceiver() {
        callbacks = new ArrayList<PayloadReceiverCallback>();
        localNotifier = new LocalNotifierManager(Application.Companion.getInstance());
    }

    /**
     * Creates the shared instance on the first call; later calls return that same object.
     */
    public static PayloadBroadcastReceiver getInstance() {
        if (instance == null) {
            instance = new PayloadBroadcastReceiver();
        }

        return instance;
    }

    public void add(PayloadReceiverCallback callback) {
        callbacks.add(callback);
    }

    public void onPayloadReceived(JSONObject payload) {
        for (int i = 0; i < callbacks.size(); i++) {
            ((PayloadReceiverCallback) callbacks.get(i)).onPayloadReceived(payload);
        }

        localNotifier.onPayloadReceived(payload);

        RemoteConversationSync.Companion.getInstance().sync(payload);

        RxBus.Companion.getInstance().send(payload);
    }

    public void remove(PayloadReceiverCallback callback) {
        callbacks.remove(callback);
    }

    public interface PayloadReceiverCallback {
        void onPayloadReceived(JSONObject payload);
    }
}
