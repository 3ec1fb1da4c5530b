/*
 * Static helpers that change Android views directly: background and tint colors, progress bar and
 * rating bar drawables, EditText focusability, soft keyboard visibility, dialog dismissal, bar
 * heights and a synthetic touch event. No state is kept. Color resources are resolved through the
 * Application singleton or a given Context. The tint and progress-bar methods catch and log
 * exceptions, while the others let casts or null views fail at the caller.
 */
package com.fenranex.asiandating.libs;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.fenranex.asiandating.base.Application;
import com.fenranex.asiandating.base.BaseActivity;

import org.jetbrains.annotations.NotNull;

public class ViewHelper {

    /**
     * The view's background must be a GradientDrawable. Any other drawable throws
     * ClassCastException, and a null background throws NullPointerException when setColor is
     * called.
     */
    public static void changeBackgroundColor(View view, @ColorInt int color) {
        GradientDrawable drawable = (GradientDrawable) view.getBackground();
        drawable.setColor(color);
    }

    /**
     * SRC_IN keeps the indeterminate drawable's alpha shape and fills it with tintColor. Bars with
     * no indeterminate drawable are left alone, and any exception is logged instead of being
     * thrown.
     */
    public static void changeIndeterminateProgressBarTintColor(Context context, ProgressBar progressBar, @ColorInt int tintColor) {
        try {
            if (progressBar.getIndeterminateDrawable() != null)
                progressBar.getIndeterminateDrawable().setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    /**
     * Same as the method above, but the color is resolved from a color resource id through the
     * given context.
     */
    public static void changeIndeterminateProgressBarTintColorResId(Context context, ProgressBar progressBar, @ColorRes int tintColorResId) {
        try {
            if (progressBar.getIndeterminateDrawable() != null)
                progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(context, tintColorResId), PorterDuff.Mode.SRC_IN);
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    public static void clearTint(@NotNull ImageView imageView) {
        imageView.clearColorFilter();
    }

    /**
     * All three flags are cleared so the field takes focus neither from touch nor from keyboard or
     * D-pad navigation. enableEditText sets the same three back.
     */
    public static void disableEditText(EditText editText) {
        editText.setFocusable(false);
        editText.setClickable(false);
        editText.setFocusableInTouchMode(false);
    }

    /**
     * The finishing and showing checks run on the caller's thread before the dismiss is handed to
     * the UI thread. runOnUiThread runs it at once if the caller is already on that thread.
     */
    public static void dismissDialog(@NotNull BaseActivity activity, @Nullable ProgressDialog dialog) {
        if (!activity.isFinishing() && dialog != null && dialog.isShowing()) {
            try {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                    }
                });
            } catch (Exception e) {
                // ignore
            }
        }
    }

    public static void enableEditText(EditText editText) {
        editText.setFocusable(true);
        editText.setClickable(true);
        editText.setFocusableInTouchMode(true);
    }

    /**
     * Returns the theme's actionBarSize converted from a complex dimension to pixels, or 0 when
     * the theme does not resolve that attribute.
     */
    public static int getAppBarLayoutHeight(@NotNull BaseActivity baseActivity) {
        int result = 0;
        TypedValue tv = new TypedValue();

        if (baseActivity.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            result = TypedValue.complexToDimensionPixelSize(tv.data, baseActivity.getResources().getDisplayMetrics());
        }

        return result;
    }

    /**
     * Turns a color resource id into an ARGB int using the application context, so it reflects the
     * app's resources and not any one activity's theme.
     */
    @ColorInt
    public static int getColor(@ColorRes int color) {
        return ContextCompat.getColor(Application.Companion.getInstance(), color);
    }

    /**
     * Builds an ACTION_UP event at (0,0) with downTime now and eventTime 100 ms later.
     * MotionEvent.obtain draws from a pool, so the receiver can recycle the event when it is done.
     */
    @NotNull
    public static MotionEvent getOnTouchMotionEvent() {
        long uptimeMillis = SystemClock.uptimeMillis();
        return MotionEvent.obtain(uptimeMillis, SystemClock.uptimeMillis() + 100, MotionEvent.ACTION_UP, 0, 0, 0);
    }

    public static int getStatusBarHeight(@NotNull BaseActivity baseActivity) {
        int result = 0;
        // Looks up the platform's status_bar_height dimen by name. getIdentifier returns 0 when it
        // is not found, and the height then stays 0.
        int resourceId = baseActivity.getResources().getIdentifier("status_bar_height", "dimen",
                "android");

        if (resourceId > 0)
            result = baseActivity.getResources().getDimensionPixelSize(resourceId);

        return result;
    }

    /**
     * Sets the window's soft input state to hidden, so the keyboard does not reopen on focus, and
     * also closes any keyboard now open for the field's window.
     */
    public static void hideKeyboard(@NotNull BaseActivity activity, @NotNull EditText editText) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static void showKeyboard(@NotNull BaseActivity activity, @NotNull EditText editText) {
        // Focus is requested first because the input method shows the keyboard for the focused
        // view. SHOW_IMPLICIT marks the request as not explicitly asked for by the user.
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * setColorFilter(int) with no mode uses SRC_ATOP, tinting the image's opaque pixels.
     */
    public static void tint(@NotNull ImageView imageView, @ColorRes int tintColor) {
        imageView.setColorFilter(ContextCompat.getColor(Application.Companion.getInstance(), tintColor));
    }

    /**
     * The progress drawable must be a LayerDrawable with at least three layers. Layers 2 and 1 get
     * the color, while layer 0 has its filter removed so empty stars keep their own look. A cast
     * or index failure is logged and the bar is left as it was.
     */
    public static void tint(@NotNull RatingBar ratingBar, @ColorRes int color) {
        try {
            int defaultColor = ContextCompat.getColor(Application.Companion.getInstance(), color);

            LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
            stars.getDrawable(2).setColorFilter(defaultColor, PorterDuff.Mode.SRC_ATOP); // for filled stars
            stars.getDrawable(1).setColorFilter(defaultColor, PorterDuff.Mode.SRC_ATOP); // for half filled stars
            stars.getDrawable(0).clearColorFilter(); // for empty stars
        } catch (Exception ex) {
            Logger.error(ex);
        }
    }
}
