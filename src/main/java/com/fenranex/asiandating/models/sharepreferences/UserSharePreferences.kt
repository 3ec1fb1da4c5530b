/*
 * Stores the logged-in user's id and session token under "user" in one shared instance; a user
 * counts as logged in whenever an id is stored.
 */
package com.fenranex.asiandating.models.sharepreferences

import com.fenranex.asiandating.base.SharedPreferencesBaseModel

class UserSharePreferences : SharedPreferencesBaseModel("user") {
    companion object {
        private val currentInstance: UserSharePreferences by lazy { UserSharePreferences() }
        val currentUser
            get() = currentInstance
    }

    val isLogged
        get() = currentUser.id() != null

    var sessionToken: String?
        get() = getString("sessionToken")
        set(value) {
            // A null token is ignored, so the stored token is never cleared here.
            if (value != null) {
                put("sessionToken", value)
                save()
            }
        }

    fun setUserId(userId: String) {
        putId(userId)
        save()
    }
}
