package com.fenranex.asiandating.libs.fivestars;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;

import com.fenranex.asiandating.base.Application;
import com.fenranex.asiandating.databinding.DialogFiveStarsBinding;

/**
 * The rating dialog: a text and five stars. Touching a star rates at once: from the upper bound up
 * the store page opens, below it the NegativeReviewListener is told (or, without one, a mail to
 * the support address is started). Rating or "no thanks" marks the dialog as shown for good, and
 * a shown dialog never appears again; "later" starts the count of showAfter again.
 */
public class FiveStarsDialog implements DialogInterface.OnClickListener {

    private static final String PREFERENCES_NAME = "fiveStars";
    private static final String KEY_SHOWN = "shown";
    private static final String KEY_NUM_OF_ACCESS = "numOfAccess";

    private final Context context;
    private final String supportEmail;

    private String title;
    private String rateText;
    private String positiveText;
    private String negativeText;
    private String neverText;
    private boolean disablePositiveButton = false;
    private boolean disableLaterButton = false;
    private boolean disableNoButton = false;
    private boolean cancelable = true;
    private Integer starColor = null;
    private int upperBound = 4;
    private NegativeReviewListener negativeReviewListener;
    private ReviewListener reviewListener;

    private AlertDialog alertDialog;

    /**
     * The context must be able to show a dialog. supportEmail may be null or empty; then a low
     * rating without a NegativeReviewListener only closes the dialog.
     */
    public FiveStarsDialog(Context context, String supportEmail) {
        this.context = context;
        this.supportEmail = supportEmail;
    }

    /**
     * Reads through the application instance, so the static methods work without a dialog.
     */
    private static SharedPreferences getPreferences() {
        return Application.Companion.getInstance().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static boolean isAlreadyShown() {
        return getPreferences().getBoolean(KEY_SHOWN, false);
    }

    public static void setAsShown() {
        getPreferences().edit().putBoolean(KEY_SHOWN, true).apply();
    }

    public FiveStarsDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public FiveStarsDialog setRateText(String rateText) {
        this.rateText = rateText;
        return this;
    }

    public FiveStarsDialog setPositiveText(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public FiveStarsDialog setNegativeText(String negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    public FiveStarsDialog setNeverText(String neverText) {
        this.neverText = neverText;
        return this;
    }

    public FiveStarsDialog setDisablePositiveButton(boolean disablePositiveButton) {
        this.disablePositiveButton = disablePositiveButton;
        return this;
    }

    public FiveStarsDialog setDisableLaterButton(boolean disableLaterButton) {
        this.disableLaterButton = disableLaterButton;
        return this;
    }

    public FiveStarsDialog setDisableNoButton(boolean disableNoButton) {
        this.disableNoButton = disableNoButton;
        return this;
    }

    public FiveStarsDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public FiveStarsDialog setStarColor(int starColor) {
        this.starColor = starColor;
        return this;
    }

    /**
     * The fewest stars that count as a good rating.
     */
    public FiveStarsDialog setUpperBound(int upperBound) {
        this.upperBound = upperBound;
        return this;
    }

    public FiveStarsDialog setNegativeReviewListener(NegativeReviewListener negativeReviewListener) {
        this.negativeReviewListener = negativeReviewListener;
        return this;
    }

    public FiveStarsDialog setReviewListener(ReviewListener reviewListener) {
        this.reviewListener = reviewListener;
        return this;
    }

    /**
     * Counts one more access and shows the dialog once the count reaches numberOfAccess (0 or 1
     * shows it on the first call), unless it was shown for good before.
     */
    public void showAfter(int numberOfAccess) {
        SharedPreferences preferences = getPreferences();
        // The counter rises on every call. Example: showAfter(5) shows on the fifth call and on
        // every later one until the dialog is marked shown or "later" resets the count.
        int accesses = preferences.getInt(KEY_NUM_OF_ACCESS, 0) + 1;
        preferences.edit().putInt(KEY_NUM_OF_ACCESS, accesses).apply();
        if (accesses >= numberOfAccess && !isAlreadyShown()) {
            show();
        }
    }

    private void show() {
        final DialogFiveStarsBinding binding = DialogFiveStarsBinding.inflate(LayoutInflater.from(context));
        binding.textContent.setText(rateText != null ? rateText : FiveStarsConstants.getInstance().RATE_THIS_APP);
        if (starColor != null) {
            binding.ratingBar.setProgressTintList(ColorStateList.valueOf(starColor));
        }
        binding.ratingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            // fromUser skips changes made in code, and a rating of 0 is ignored. ceil rounds half
            // stars up: 3.5 becomes 4.
            if (fromUser && rating > 0) {
                onRated((int) Math.ceil(rating));
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title != null ? title : FiveStarsConstants.getInstance().DO_YOU_LIKE_THIS_APP)
                .setView(binding.getRoot())
                .setCancelable(cancelable);
        if (!disablePositiveButton) {
            builder.setPositiveButton(positiveText != null ? positiveText : FiveStarsConstants.getInstance().RATE, this);
        }
        if (!disableLaterButton) {
            builder.setNegativeButton(negativeText != null ? negativeText : FiveStarsConstants.getInstance().LATER, this);
        }
        if (!disableNoButton) {
            builder.setNeutralButton(neverText != null ? neverText : FiveStarsConstants.getInstance().NO_THANKS, this);
        }
        // Backing out of the dialog counts as "later".
        builder.setOnCancelListener(dialog -> onLater());

        alertDialog = builder.create();
        // onShow fires when the window appears, after show().
        alertDialog.setOnShowListener(dialog -> {
            if (reviewListener != null) reviewListener.onShow();
        });
        alertDialog.show();
    }

    private void onRated(int stars) {
        // Marked shown before anything is launched, so a failed store or mail launch still keeps
        // the dialog away for good.
        setAsShown();
        // With the default of 4, four and five stars open the store; one to three go to the
        // listener or the mail.
        if (stars >= upperBound) {
            openStore();
        } else if (negativeReviewListener != null) {
            negativeReviewListener.onNegativeReview(stars);
        } else if (supportEmail != null && !supportEmail.isEmpty()) {
            // SENDTO with a mailto URI is answered only by mail apps.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + supportEmail));
            startActivity(intent);
        }
        if (reviewListener != null) reviewListener.onReview(stars);
        // A star is not a button, so the dialog has to be closed here.
        alertDialog.dismiss();
    }

    private void onLater() {
        // Back to 0, so showAfter needs its full count again.
        getPreferences().edit().putInt(KEY_NUM_OF_ACCESS, 0).apply();
        if (reviewListener != null) reviewListener.onLater();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Buttons close the dialog by themselves. "Rate" stores nothing, so the dialog returns on
        // the next showAfter.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            if (reviewListener != null) reviewListener.onPositiveButton();
        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
            onLater();
        } else if (which == DialogInterface.BUTTON_NEUTRAL) {
            setAsShown();
            if (reviewListener != null) reviewListener.onNoThanks();
        }
    }

    /**
     * The store app's page of this app, or its web page when no store app is installed.
     */
    private void openStore() {
        String packageName = context.getPackageName();
        try {
            // Called directly so that the exception reaches the catch and the web page is tried.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            // Goes through the catching startActivity, so without a browser nothing happens.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * Swallows a missing handler, such as no mail app for mailto.
     */
    private void startActivity(Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
