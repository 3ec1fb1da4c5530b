/*
 * Maps a gender string to the callback's Gender enum by exact, case-sensitive match.
 */
package com.fenranex.asiandating.views.user.login.helper

object LoginHelper {

    fun genderStringToGender(gender: String): LoginSuccessCallback.Gender =
        when {
            // Values such as "Male" fall through to OTHER.
            gender == "male" -> LoginSuccessCallback.Gender.MALE
            gender == "female" -> LoginSuccessCallback.Gender.FEMALE
            else -> LoginSuccessCallback.Gender.OTHER
        }
}
