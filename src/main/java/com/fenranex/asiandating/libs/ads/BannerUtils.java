/*
 * Places a new AppBrain banner inside a given layout and asks it to load an ad.
 */
package com.fenranex.asiandating.libs.ads;

import android.widget.RelativeLayout;

import com.appbrain.AppBrainBanner;
import com.fenranex.asiandating.base.BaseActivity;

public class BannerUtils {
    public static void loadAppBrainBanner(BaseActivity context, RelativeLayout adRelativeLayout) {
        // Clearing the layout first keeps repeated calls from stacking several banners in the same
        // layout.
        adRelativeLayout.removeAllViews();
        AppBrainBanner alwaysFillingBanner = new AppBrainBanner(context);
        adRelativeLayout.addView(alwaysFillingBanner);
        alwaysFillingBanner.requestAd();
    }
}
