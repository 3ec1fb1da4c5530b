/*
 * Holds the display strings and star color for the rate-us dialogs as a lazily created singleton.
 * English defaults in the field initializers are replaced by localized resources from the
 * Application instance when the object is constructed. The fields are public and can be changed by
 * callers.
 */
package com.fenranex.asiandating.libs.fivestars;

import com.fenranex.asiandating.R;
import com.fenranex.asiandating.base.Application;

public class FiveStarsConstants {
    private static FiveStarsConstants instance;

    public String DO_YOU_LIKE_THIS_APP = "Do you like this app?";
    public String RATE_THIS_APP = "Rate this app";
    public String RATE = "Rate";
    public String LATER = "Later";
    public String NO_THANKS = "No thanks";

    public String SEND_FEEDBACK = "Send feedback";
    public String HELP_US_IMPROVE_BY_GIVING_US_SOME_FEEDBACK = "Help us improve by giving us some feedback";
    public String SEND_MESSAGE = "Send message";
    public String SEND = "SEND";

    public int COLOR_STARS = R.color.colorButton;


    /**
     * Runs from the constructor after the field initializers, so the resource strings replace the
     * defaults. RATE_THIS_APP joins two resources with a blank line between them.
     */
    private void loadStrings() {
        DO_YOU_LIKE_THIS_APP = Application.Companion.getInstance().getString(R.string.do_you_like_this_app);
        RATE_THIS_APP = Application.Companion.getInstance().getString(R.string.if_you_like_this_app_rate_us_you_help_us_improve_smile)
                + "\n\n" + Application.Companion.getInstance().getString(R.string.select_your_score);
        RATE = Application.Companion.getInstance().getString(R.string.rate);
        LATER = Application.Companion.getInstance().getString(R.string.later);
        NO_THANKS = Application.Companion.getInstance().getString(R.string.no_thanks);

        SEND_FEEDBACK = Application.Companion.getInstance().getString(R.string.send_feedback);
        HELP_US_IMPROVE_BY_GIVING_US_SOME_FEEDBACK = Application.Companion.getInstance().getString(R.string.help_us_improve_by_giving_us_some_feedback);
        SEND_MESSAGE = Application.Companion.getInstance().getString(R.string.send_message);
        SEND = Application.Companion.getInstance().getString(R.string.send);
    }

    /**
     * The first call creates the object and loads the strings. Later calls return that same
     * object, so the strings are not reloaded.
     */
    public static FiveStarsConstants getInstance() {
        if (instance == null) {
            instance = new FiveStarsConstants();
        }

        return instance;
    }

    public FiveStarsConstants() {
        loadStrings();
    }
}
