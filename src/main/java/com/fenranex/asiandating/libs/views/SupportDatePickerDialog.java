/*
 * Date picker dialog whose constructors all route the context through wrapContext. On devices
 * matched by isSamsungLegacy, the dialog is built on a Holo light dialog theme wrapper; on all
 * other devices the caller's context is used unchanged.
 */
package com.fenranex.asiandating.libs.views;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Build;
import android.view.ContextThemeWrapper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.StyleRes;

public class SupportDatePickerDialog extends DatePickerDialog {

    /**
     * The wrapper changes only the base theme of the context. Constructors that take themeResId
     * still pass that theme to the superclass.
     */
    private static Context wrapContext(Context context) {
        if (isSamsungLegacy()) {
            return new android.view.ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog);
        } else {
            return context;
        }
    }

    /**
     * This and the next constructor are marked API 24 (N) because the DatePickerDialog
     * constructors without an initial date start at that level.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public SupportDatePickerDialog(@NonNull Context context) {
        super(wrapContext(context));
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public SupportDatePickerDialog(@NonNull Context context,
                                   @StyleRes int themeResId) {
        super(wrapContext(context), themeResId);
    }

    public SupportDatePickerDialog(@NonNull Context context,
                                   @Nullable OnDateSetListener listener,
                                   int year,
                                   int monthOfYear,
                                   int dayOfMonth) {
        super(wrapContext(context), listener, year, monthOfYear, dayOfMonth);
    }

    public SupportDatePickerDialog(@NonNull Context context,
                                   @StyleRes int themeResId,
                                   @Nullable OnDateSetListener listener,
                                   int year,
                                   int monthOfYear,
                                   int dayOfMonth) {
        super(wrapContext(context), themeResId, listener, year, monthOfYear, dayOfMonth);
    }

    private static boolean isSamsungLegacy() {
        // True only when the manufacturer matches case-insensitively and the API level is 22
        // (LOLLIPOP_MR1) or lower. For example, a matching device on API 21 gives true, and the
        // same device on API 23 gives false.
        return Build.MANUFACTURER.equalsIgnoreCase("samsung") && Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1;
    }
}
