/*
 * Receives a login's outcome: success with a new-user flag and gender, or a possibly null error.
 */
package com.fenranex.asiandating.views.user.login.helper

import com.parse.ParseException

interface LoginSuccessCallback {
    fun onSuccess(isNewUser: Boolean, gender: Gender)
    fun onError(e: ParseException?)

    enum class Gender {
        MALE, FEMALE, OTHER
    }
}
