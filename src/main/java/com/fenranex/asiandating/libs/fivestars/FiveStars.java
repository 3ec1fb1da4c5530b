/*
 * Wraps FiveStarsDialog as a configurable rate-us prompt. Builder-style setters record options,
 * and show builds the dialog from them and displays it after a delay. The class itself receives
 * the dialog's review callbacks and forwards them to an optional FiveStarsListener. Ratings from
 * onReview also go to Analytics. A negative review opens the in-app feedback screen when the
 * context is a BaseActivity, and a FiveStarsFeedbackDialog otherwise.
 */
package com.fenranex.asiandating.libs.fivestars;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.fenranex.asiandating.base.Analytics;
import com.fenranex.asiandating.base.BaseActivity;
import com.fenranex.asiandating.libs.Logger;
import com.fenranex.asiandating.libs.StringHelper;
import com.fenranex.asiandating.views.feedback.send.SendFeedbackActivity;

public class FiveStars implements ReviewListener,
        NegativeReviewListener {
    /**
     * Shared by all instances, including ExitFiveStars. Any constructor given a minStars from 1 to
     * 5 overwrites it for every dialog shown afterwards.
     */
    protected static int MIN_STARS = 5;
    private Context context = null;
    /**
     * Passed to showAfter; its unit is defined by FiveStarsDialog.
     */
    private int showDelay = 10;
    private FiveStarsListener listener;
    private boolean disableNoButton = false;
    private boolean cancelable = true;
    private boolean disableLaterButton = false;


    public FiveStars(Context context) {
        // Passing the current MIN_STARS back in leaves the shared value unchanged.
        this.initialize(context, 10, MIN_STARS);
    }

    public FiveStars(Context context, int showDelay) {
        this.initialize(context, showDelay, MIN_STARS);
    }

    public FiveStars(Context context, int showDelay, int minStars) {
        this.initialize(context, showDelay, minStars);
    }

    /* Initialize class (called by constructors) */
    private void initialize(Context context, int showDelay, int minStars) {
        this.context = context;
        this.showDelay = showDelay;
        // Out-of-range values such as 0 or 6 are ignored, and the earlier static value stays in
        // effect.
        if (minStars > 0 && minStars <= 5) {
            MIN_STARS = minStars;
        }
    }


    public static boolean isAlreadyShown() {
        return FiveStarsDialog.isAlreadyShown();
    }

    public static void setAsShown() {
        FiveStarsDialog.setAsShown();
    }

    protected Context getContext() {
        return context;
    }

    @Override
    public void onLater() {
        if (listener != null) {
            listener.onDismiss();
        }
    }

    @Override
    public void onNegativeReview(int stars) {
        if (context instanceof BaseActivity) {
            SendFeedbackActivity.Companion.open((BaseActivity) context);
        } else {
            // The listener handed to the feedback dialog may be null if none was set.
            FiveStarsFeedbackDialog dialog = new FiveStarsFeedbackDialog(context, listener);
            dialog.show();
        }
    }

    @Override
    public void onNoThanks() {
        if (listener != null) {
            listener.onDismiss();
        }
    }

    @Override
    public void onPositiveButton() {
        if (listener != null) {
            listener.onPositiveButtonClick();
        }
    }

    @Override
    public void onReview(int i) {
        if (listener != null) {
            listener.onReview(i);
        }

        // The rating is tracked even when no listener is set.
        Analytics.getInstance().trackRateUs(i);
    }

    @Override
    public void onShow() {

    }

    public FiveStars setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public FiveStars setDisableLaterButton(boolean disableLaterButton) {
        this.disableLaterButton = disableLaterButton;
        return this;
    }

    public FiveStars setDisableNoButton(boolean disableNoButton) {
        this.disableNoButton = disableNoButton;
        return this;
    }

    public FiveStars setFiveStarsListener(FiveStarsListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Options are read at call time, so the setters must be chained before show. The positive
     * button is always disabled here, and exceptions are logged instead of thrown.
     */
    public void show() {
        try {
            String rateText = FiveStarsConstants.getInstance().RATE_THIS_APP.replace(":)", StringHelper.getEmojiByUnicode(0x1F60A));

            new FiveStarsDialog(context, "")
                    .setTitle(FiveStarsConstants.getInstance().DO_YOU_LIKE_THIS_APP)
                    .setRateText(rateText)
                    .setDisablePositiveButton(true)
                    .setDisableLaterButton(disableLaterButton)
                    .setPositiveText(FiveStarsConstants.getInstance().RATE)
                    .setNegativeText(FiveStarsConstants.getInstance().LATER)
                    .setNeverText(FiveStarsConstants.getInstance().NO_THANKS)
                    .setStarColor(ContextCompat.getColor(context, FiveStarsConstants.getInstance().COLOR_STARS))
                    .setUpperBound(MIN_STARS)
                    .setNegativeReviewListener(this)
                    .setReviewListener(this)
                    .setDisableNoButton(disableNoButton)
                    .setCancelable(cancelable)
                    .showAfter(showDelay);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public interface FiveStarsListener {

        void onDismiss();

        void onFeedback(String feedback);

        void onReview(int stars);

        void onPositiveButtonClick();
    }
}
