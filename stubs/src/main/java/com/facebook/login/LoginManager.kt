// Stand-in for the Facebook SDK's login API (com.facebook.login; facebook-common 9.1.1 needs
// Facebook's app or web login): only the members this app calls. Logs in through the stand-in
// FacebookActivity.
package com.facebook.login

import android.app.Activity
import android.content.Intent
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.CallbackManagerImpl
import com.facebook.FacebookActivity
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import standin.signin.StandInSignIn
import java.util.Date

class LoginResult(
    val accessToken: AccessToken,
    val recentlyGrantedPermissions: Set<String>,
    val recentlyDeniedPermissions: Set<String>
)

class LoginManager private constructor() {

    /** The callback hears of the login started by logInWithReadPermissions. */
    fun registerCallback(callbackManager: CallbackManager, callback: FacebookCallback<LoginResult>) {
        (callbackManager as CallbackManagerImpl).registerCallback(REQUEST_CODE) { resultCode, data ->
            onActivityResult(resultCode, data, callback)
        }
    }

    /** The activity must pass its results to the CallbackManager. */
    fun logInWithReadPermissions(activity: Activity, permissions: Collection<String>?) {
        val intent = Intent(activity, FacebookActivity::class.java)
            .putStringArrayListExtra(FacebookActivity.EXTRA_PERMISSIONS, ArrayList(permissions ?: emptyList()))
        activity.startActivityForResult(intent, REQUEST_CODE)
    }

    private fun onActivityResult(resultCode: Int, data: Intent?, callback: FacebookCallback<LoginResult>) {
        if (resultCode == Activity.RESULT_CANCELED) {
            callback.onCancel()
            return
        }
        val token = data?.getStringExtra(FacebookActivity.EXTRA_ACCESS_TOKEN)
        val claims = StandInSignIn.verify(token)
        if (claims == null) {
            callback.onError(FacebookException("Log in attempt failed"))
            return
        }
        val permissions = claims.getJSONArray("permissions").let { array -> (0 until array.length()).map { array.getString(it) }.toSet() }
        val accessToken = AccessToken(
            token!!,
            claims.getString("id"),
            permissions,
            Date(claims.getLong("exp") * 1000),
            Date(claims.getLong("iat") * 1000)
        )
        AccessToken.setCurrentAccessToken(accessToken)
        // Every permission asked for comes back granted and none denied. The SDK lists the ones
        // the user declined.
        callback.onSuccess(LoginResult(accessToken, permissions, emptySet()))
    }

    companion object {
        /** As the SDK's login request code. */
        private const val REQUEST_CODE = 64206
        private val instance = LoginManager()

        @JvmStatic
        fun getInstance(): LoginManager = instance
    }
}
