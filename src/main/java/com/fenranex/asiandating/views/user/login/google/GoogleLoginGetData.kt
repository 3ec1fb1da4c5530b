/*
 * Gets a Google account through the Google Sign-In screen and confirms it with Firebase Auth. It
 * then hands the account's id, id token and Firebase profile to a callback. login() launches the
 * sign-in activity under the given request code. The activity must pass its onActivityResult here,
 * which turns the returned account into a Firebase credential. When Firebase finishes,
 * notifyResult builds a GoogleLoginResult or reports an error through the callback, so the
 * callback must be set before the result arrives.
 */
package com.fenranex.asiandating.views.user.login.google

import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider
import com.fenranex.asiandating.R
import com.fenranex.asiandating.base.BaseActivity

class GoogleLoginGetData(
    private val context: BaseActivity,
    private val requestCode: Int
) {

    private var successCallback: GoogleLoginGetDataSuccessCallback? = null
    /**
     * FirebaseAuth is fetched on first use only.
     */
    private val firebaseAuthLazy = lazy {
        FirebaseAuth.getInstance()
    }
    private val logTag = "GoogleLogin"

    private fun signInWithGoogleToken(
        userId: String?,
        idToken: String?
    ) {
        // The credential is built from the Google id token alone; the access token argument is
        // null.
        val credential = GoogleAuthProvider.getCredential(idToken, null)
        getFirebaseAuth()
            .signInWithCredential(credential)
            .addOnCompleteListener(context) { task ->
                onFirebaseSignInComplete(userId, idToken, task)
            }
    }

    private fun onFirebaseSignInComplete(userId: String?, idToken: String?, task: Task<AuthResult>) {
        // On failure Firebase's own error is not passed on; the callback gets the generic "User
        // fetched is null" error.
        if (task.isSuccessful) {
            // Sign in success, pass on the signed-in user's information
            notifyResult(getFirebaseAuth().currentUser, userId, idToken)
        } else {
            // Sign in failed, report it as an error
            notifyResult(null, null, null)
        }
    }

    private fun getFirebaseAuth() = firebaseAuthLazy.value

    private fun notifyResult(user: FirebaseUser?, userId: String?, idToken: String?) {
        // Covers both a failed sign-in and a missing current user.
        if (user == null) {
            successCallback?.onError(Exception("User fetched is null"))
            return
        }

        // id and idToken come from the Google account; name, photo and email come from the
        // Firebase user.
        successCallback?.onSuccess(
            result = GoogleLoginResult(
                id = userId,
                idToken = idToken,
                displayName = user.displayName,
                photoUrl = user.photoUrl?.toString()?.replace("s96", "s800")?.replace("s96-c", "s800"),
                email = user.email
            )
        )
    }

    fun login() {
        // The id token requested for the resource web client id is what signInWithGoogleToken
        // needs for the Firebase credential.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(context.getString(R.string.default_web_client_id))
            .requestEmail()
            .requestProfile()
            .build()

        val mGoogleSignInClient = GoogleSignIn.getClient(context, gso)
        val signInIntent = mGoogleSignInClient.signInIntent
        // The result comes back to the activity's onActivityResult under this requestCode.
        context.startActivityForResult(signInIntent, requestCode)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results for other request codes are ignored.
        if (requestCode == this.requestCode) {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                // Google Sign In was successful, authenticate with Firebase
                val account = task.getResult(ApiException::class.java)!!
                signInWithGoogleToken(account.id, account.idToken)

            } catch (e: ApiException) {
                successCallback?.onError(e)
            }
        }
    }

    fun setSuccessCallback(callback: GoogleLoginGetDataSuccessCallback) {
        successCallback = callback
    }

}
