/*
 * Initializes the AppBrain SDK with the application instance, either when an Ads object is
 * constructed or when init is called directly.
 */
package com.fenranex.asiandating.libs.ads;

import com.appbrain.AppBrain;
import com.fenranex.asiandating.base.Application;
import com.fenranex.asiandating.base.BaseActivity;

public class Ads {
    private static boolean initialized = false;

    private BaseActivity activity;

    public Ads(BaseActivity activity) {
        this.activity = activity;
        init();
    }

    public static void init() {
        // The flag is static and shared by every instance, so calls after the first one skip
        // AppBrain.init.
        if (!initialized) {
            AppBrain.init(Application.Companion.getInstance());
            initialized = true;
        }
    }
}
