/*
 * Keeps a list of payload callbacks and relays each received JSON payload to all of them, in the
 * order they were added. Callbacks are added and removed by reference, so adding the same one
 * twice makes it run twice for each payload. A payload received while no callback is registered
 * goes nowhere.
 */
package com.fenranex.asiandating.notification.external;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class OnPushPayloadBroadcastReceiver {
    private static PayloadBroadcastReceiver instance;

    private List callbacks;

    public OnPushPayloadBroadcastReceiver() {
        callbacks = new ArrayList<PayloadReceiverCallback>();
    }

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
    }

    public void remove(PayloadReceiverCallback callback) {
        callbacks.remove(callback);
    }

    public interface PayloadReceiverCallback {
        void onPayloadReceived(JSONObject payload);
    }
}
