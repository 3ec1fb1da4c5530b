/*
 * Receives either the Google login result or the error that ended it.
 */
package com.fenranex.asiandating.views.user.login.google

interface GoogleLoginGetDataSuccessCallback {

    fun onSuccess(result: GoogleLoginResult)
    fun onError(e: Exception)
}
