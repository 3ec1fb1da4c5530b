/*
 * Shows an exit prompt that doubles as a rating dialog. Until FiveStarsDialog reports that it has
 * already been shown, the prompt is a five-star dialog whose positive button reads Exit; after
 * that it is a plain confirm-exit dialog. Each path that ends in exiting calls the caller's
 * Listener.onExitClick. Feedback is first saved as a Report for the current Portal. The overridden
 * show uses Exit and Cancel labels, shows with no delay and always disables the no button.
 */
package com.fenranex.asiandating.libs.fivestars;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.fenranex.asiandating.R;
import com.fenranex.asiandating.base.Application;
import com.fenranex.asiandating.base.BaseActivity;
import com.fenranex.asiandating.base.RxBus;
import com.fenranex.asiandating.libs.DialogHelper;
import com.fenranex.asiandating.libs.StringHelper;
import com.fenranex.asiandating.models.Portal;
import com.fenranex.asiandating.models.Report;

public class ExitFiveStars extends FiveStars{

    public ExitFiveStars(Context context) {
        super(context);
    }

    public interface Listener {
        void onExitClick();
    }

    public static void showExitDialog(final BaseActivity activity, final Listener listener) {
        // check rate us dialog
        if (!FiveStarsDialog.isAlreadyShown()) {
            new ExitFiveStars(activity)
                    .setFiveStarsListener(new FiveStarsListener() {
                        @Override
                        public void onDismiss() {
                        }

                        @Override
                        public void onPositiveButtonClick() {
                            listener.onExitClick();
                        }

                        @Override
                        public void onReview(int i) {
                            // Broadcasts the vote on the RxBus for other subscribers. This
                            // callback does not exit.
                            RxBus.Companion.getInstance().send(new RxBus.Item(RxBus.Type.TYPE_RATE_US_VOTED));

                        }

                        @Override
                        public void onFeedback(final String s) {
                            // save report
                            Application.Companion.getInstance().getPortal(new GetCallback<Portal>() {
                                @Override
                                public void done(Portal portal, ParseException e) {
                                    if (e == null) {
                                        Report report = new Report();
                                        report.initFeedback(portal, s);
                                        // The save runs in the background and is not awaited, so
                                        // exiting does not wait for it.
                                        report.saveInBackground();
                                    }

                                    // exit app
                                    listener.onExitClick();
                                }
                            });
                        }
                    })
                    .show();
        }
        // ask if user wants to quit
        else {
            // Only the first option exits; the second option does nothing and leaves the app open.
            DialogHelper.INSTANCE.showTwoOptionsDialog(activity, false, activity.getString(R.string.exit),
                    activity.getString(R.string.are_you_sure_you_want_to_exit)
                    , activity.getString(R.string.exit),
                    activity.getString(android.R.string.cancel), new DialogHelper.OnSimpleTwoOptionsClickListener() {
                        @Override
                        public void onOption1Click() {
                            listener.onExitClick();
                        }

                        @Override
                        public void onOption2Click() {
                        }
                    });
        }
    }

    @Override
    public void show() {
        try {
            // Swaps the ":)" token in the rate text for the emoji built from that code point.
            String rateText = FiveStarsConstants.getInstance().RATE_THIS_APP.replace(":)", StringHelper.getEmojiByUnicode(0x1F60A));

            // showAfter(0) opens the dialog immediately instead of using the inherited delay. The
            // upper bound comes from the shared static MIN_STARS. Review callbacks return to the
            // inherited FiveStars handlers. Any exception here is swallowed without logging.
            new FiveStarsDialog(getContext(), "")
                    .setTitle(FiveStarsConstants.getInstance().DO_YOU_LIKE_THIS_APP)
                    .setRateText(rateText)
                    .setPositiveText(getContext().getString(R.string.exit))
                    .setNegativeText(getContext().getString(android.R.string.cancel))
                    .setStarColor(ContextCompat.getColor(getContext(), FiveStarsConstants.getInstance().COLOR_STARS))
                    .setUpperBound(MIN_STARS)
                    .setNegativeReviewListener(this)
                    .setReviewListener(this)
                    .setDisableNoButton(true)
                    .setCancelable(true)
                    .showAfter(0);
        } catch (Exception e) {
        }
    }
}
