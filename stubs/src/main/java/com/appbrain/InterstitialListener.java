// Stand-in for AppBrain's com.appbrain.InterstitialListener (not served by any registry): only the members this app calls.
package com.appbrain;

public interface InterstitialListener {
    enum InterstitialError { NO_FILL, ERROR }

    void onPresented();

    void onClick();

    void onDismissed(boolean wasClicked);

    void onAdLoaded();

    void onAdFailedToLoad(InterstitialError error);
}
