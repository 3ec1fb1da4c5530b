// Stand-in for Google Sign-In's com.google.android.gms.auth.api.signin.internal.SignInHubActivity
// (play-services-auth 17.0.0 hands over to Google Play services' account chooser): signs in a
// stand-in account. Must be declared in the app's manifest.
package com.google.android.gms.auth.api.signin.internal

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import org.json.JSONArray
import org.json.JSONObject
import standin.signin.StandInSignIn

/**
 * Asks for a name and an email and returns that account with the scopes asked for and, when a
 * server client id was given, an ID token for it. Back cancels.
 */
class SignInHubActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StandInSignIn.showForm(this, "Sign in with Google (stand-in)") { name, email ->
            val id = StandInSignIn.accountId("google", email)
            val now = System.currentTimeMillis() / 1000
            val givenName = name.substringBefore(' ')
            val familyName = name.substringAfter(' ', "").takeIf { it.isNotEmpty() }
            val idToken = intent.getStringExtra(EXTRA_SERVER_CLIENT_ID)?.let { audience ->
                StandInSignIn.sign(
                    JSONObject()
                        .put("iss", "https://accounts.google.com")
                        .put("aud", audience)
                        .put("sub", id)
                        .put("email", email)
                        .put("email_verified", true)
                        .put("name", name)
                        .put("given_name", givenName)
                        .put("family_name", familyName)
                        .put("iat", now)
                        .put("exp", now + ID_TOKEN_LIFETIME_SECONDS)
                )
            }
            val account = GoogleSignInAccount.zaa(
                JSONObject()
                    .put("id", id)
                    .put("tokenId", idToken)
                    .put("email", email)
                    .put("displayName", name)
                    .put("givenName", givenName)
                    .put("familyName", familyName)
                    .put("expirationTime", (now + ID_TOKEN_LIFETIME_SECONDS).toString())
                    .put("obfuscatedIdentifier", id)
                    .put("grantedScopes", JSONArray(intent.getStringArrayListExtra(EXTRA_SCOPES) ?: emptyList<String>()))
                    .toString()
            )
            setResult(RESULT_OK, Intent().putExtra(EXTRA_ACCOUNT, account))
            finish()
        }
    }

    companion object {
        const val EXTRA_SERVER_CLIENT_ID = "serverClientId"
        const val EXTRA_SCOPES = "scopes"
        const val EXTRA_ACCOUNT = "googleSignInAccount"
        private const val ID_TOKEN_LIFETIME_SECONDS = 3600L
    }
}
