/*
 * Static helper for the profile flow: with a logged-in user it returns without touching the
 * callback, so callers must not depend on it being called.
 */
package com.fenranex.asiandating.views.user.profile;

import com.fenranex.asiandating.base.BaseActivity;
import com.fenranex.asiandating.interfaces.SuccessCallback;
import com.fenranex.asiandating.models.User;
import com.fenranex.asiandating.models.UserInfo;

public class ProfileUserSnippets {

    public static void goToProfileUser(BaseActivity context, User user, UserInfo userInfo, SuccessCallback callback) {
        // Only notifies the callback when no user is logged in
        if (!User.Companion.isLogged()) {
            // callback is used without a null check, so it must be non-null on this path.
            callback.success(null);
        }
    }
}
