/*
 * Google account data passed on after sign-in; any field may be null.
 */
package com.fenranex.asiandating.views.user.login.google

data class GoogleLoginResult (
    val id: String?,
    val idToken: String?,
    val displayName: String?,
    val photoUrl: String?,
    val email: String?
)
