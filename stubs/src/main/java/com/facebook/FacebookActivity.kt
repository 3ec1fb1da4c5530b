// Stand-in for the Facebook SDK's com.facebook.FacebookActivity (facebook-common 9.1.1 logs in
// through Facebook's app or web login): signs in a stand-in account. Must be declared in the app's
// manifest.
package com.facebook

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import org.json.JSONArray
import org.json.JSONObject
import standin.signin.StandInSignIn

/**
 * Asks for a name and an email and returns a stand-in access token for that account, granting the
 * permissions asked for. Back cancels.
 */
class FacebookActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StandInSignIn.showForm(this, "Log in to Facebook (stand-in)") { name, email ->
            val now = System.currentTimeMillis() / 1000
            val claims = JSONObject()
                .put("id", StandInSignIn.accountId("facebook", email))
                .put("name", name)
                .put("first_name", name.substringBefore(' '))
                .put("email", email)
                .put("permissions", JSONArray(intent.getStringArrayListExtra(EXTRA_PERMISSIONS) ?: emptyList<String>()))
                .put("iat", now)
                .put("exp", now + TOKEN_LIFETIME_SECONDS)
            name.substringAfter(' ', "").takeIf { it.isNotEmpty() }?.let { claims.put("last_name", it) }
            setResult(RESULT_OK, Intent().putExtra(EXTRA_ACCESS_TOKEN, StandInSignIn.sign(claims)))
            finish()
        }
    }

    companion object {
        const val EXTRA_PERMISSIONS = "permissions"
        const val EXTRA_ACCESS_TOKEN = "access_token"
        private const val TOKEN_LIFETIME_SECONDS = 60L * 24 * 60 * 60
    }
}
