/*
 * Shows a short or long Snackbar with the given message on a CoordinatorLayout, and does nothing
 * when the layout is null.
 */
package com.fenranex.asiandating.libs;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

public class SnackbarHelper {
    public static void createSimpleSnackbar(CoordinatorLayout layout, String message, boolean isLong) {
        int duration = isLong ? Snackbar.LENGTH_LONG : Snackbar.LENGTH_SHORT;
        if (layout != null) {
            Snackbar.make(layout, message, duration).show();
        }
    }
}
