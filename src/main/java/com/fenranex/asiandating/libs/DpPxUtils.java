package com.fenranex.asiandating.libs;

import android.content.res.Resources;

/**
 * Converts with the system display density and truncates toward zero.
 */
public class DpPxUtils {

    /**
     * Example: 10 dp at density 2.625 is 26.25, truncated to 26 px.
     */
    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int pxToDp(int px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }
}
