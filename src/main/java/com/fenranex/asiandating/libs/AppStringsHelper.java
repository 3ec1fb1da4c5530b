/*
 * Builds styled notification bodies by filling a display name into string resources and converting
 * the HTML result to a Spanned through HtmlHelper. The new-message variants use String.replace on
 * a literal {display_name} token in the resource text. The profile-visit variants instead pass the
 * name as a format argument to getString, and they take the resources from the application
 * singleton rather than from a supplied Context.
 */
package com.fenranex.asiandating.libs;

import android.content.Context;
import android.text.Spanned;

import com.fenranex.asiandating.R;
import com.fenranex.asiandating.base.Application;
import com.fenranex.asiandating.models.User;

public class AppStringsHelper {

    public static Spanned getBodyForNewMessage(Context context, String userDisplayName) {
        return HtmlHelper.parse(context.getString(R.string.someone_has_sent_you_a_new_message).replace("{display_name}", userDisplayName));
    }

    /**
     * Gives the same output as the String overload, and user must be non-null because its display
     * name is read directly.
     */
    public static Spanned getBodyForNewMessage(Context context, User user) {
        String userDisplayName = user.getDisplayName();
        return HtmlHelper.parse(context.getString(R.string.someone_has_sent_you_a_new_message).replace("{display_name}", userDisplayName));
    }

    public static Spanned getBodyForNewProfileVisited(User user) {
        String userDisplayName = user.getDisplayName();
        return HtmlHelper.parse(Application.Companion.getInstance().getString(R.string.someone_visited_your_profile, userDisplayName));
    }

    public static Spanned getBodyForNewProfileVisit(String userDisplayName) {
        return HtmlHelper.parse(Application.Companion.getInstance().getString(R.string.someone_visited_your_profile, userDisplayName));
    }
}
