// Stand-in for Google Sign-In's entry points (com.google.android.gms.auth.api.signin;
// play-services-auth 17.0.0 signs in through Google Play services): only the members this app
// calls. Signs in through the stand-in SignInHubActivity; the options and the account are the
// served play-services-base classes.
package com.google.android.gms.auth.api.signin

import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object GoogleSignIn {

    /** The status code of a sign-in the user backed out of. */
    private const val SIGN_IN_CANCELLED = 12501

    @JvmStatic
    fun getClient(context: Context, options: GoogleSignInOptions) = GoogleSignInClient(context, options)

    /** The signed-in account of a SignInHubActivity result, or an ApiException when there is none. */
    @JvmStatic
    fun getSignedInAccountFromIntent(data: Intent?): Task<GoogleSignInAccount> {
        @Suppress("DEPRECATION")
        val account = data?.getParcelableExtra<GoogleSignInAccount>(SignInHubActivity.EXTRA_ACCOUNT)
        return if (account != null) {
            Tasks.forResult(account)
        } else {
            // Any missing account counts as cancelled here. The library also reports other failure
            // codes.
            Tasks.forException(ApiException(Status(SIGN_IN_CANCELLED)))
        }
    }
}

class GoogleSignInClient internal constructor(private val context: Context, private val options: GoogleSignInOptions) {

    /** Start it for a result and hand the result to GoogleSignIn.getSignedInAccountFromIntent. */
    val signInIntent: Intent
        get() = Intent(context, SignInHubActivity::class.java)
            .putExtra(SignInHubActivity.EXTRA_SERVER_CLIENT_ID, options.serverClientId)
            .putStringArrayListExtra(SignInHubActivity.EXTRA_SCOPES, ArrayList(options.scopes.map { it.scopeUri }))
}
