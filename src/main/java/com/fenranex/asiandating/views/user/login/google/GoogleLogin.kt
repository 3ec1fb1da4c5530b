/*
 * Runs a Google sign-in against the Parse backend. login() shows a blocking progress dialog and
 * has GoogleLoginGetData obtain the Google account. It then logs into Parse with the account id
 * and id token as auth data, and calls a cloud function to create the user's profile. The outcome
 * goes to the LoginSuccessCallback, which must be set before login() to be seen, and each reported
 * outcome first dismisses the dialog. The owning activity must forward onActivityResult here, or
 * the flow stops after the Google screen.
 */
package com.fenranex.asiandating.views.user.login.google

import android.app.ProgressDialog
import android.content.Intent
import bolts.Task
import com.parse.ParseException
import com.parse.ParseUser
import com.fenranex.asiandating.R
import com.fenranex.asiandating.base.BaseActivity
import com.fenranex.asiandating.libs.ParseCloudFunction
import com.fenranex.asiandating.views.user.login.helper.LoginHelper
import com.fenranex.asiandating.views.user.login.helper.LoginSuccessCallback
import org.json.JSONObject
import org.json.JSONTokener

class GoogleLogin(
    private val context: BaseActivity,
    private val requestCode: Int
) {

    private val providerName = "google"
    /**
     * Created on first use through getLoginData, so login() and onActivityResult share one
     * GoogleLoginGetData, and the callback set in login() is still attached when the result
     * arrives.
     */
    private val getDataLazy = lazy {
        GoogleLoginGetData(context, requestCode)
    }
    /**
     * Not cancelable, so the user cannot close it; only dismissProgress does.
     */
    private val progressDialog = ProgressDialog(context).apply {
        setCancelable(false)
        setMessage(context.getString(R.string.loading))
        isIndeterminate = true
    }
    private var successCallback: LoginSuccessCallback? = null

    private fun loginWithParse(
        authData: Map<String, String>,
        email: String?,
        firstName: String?,
        lastName: String?,
        gender: String?,
        birthday: String?,
        age: Int,
        photoUrl: String?
    ) {
        // Logs in the Parse user linked to the "google" provider with this auth data; user.isNew
        // is true later when Parse created a new user for it. Cancel and failure are handled
        // before task.result is read.
        ParseUser.logInWithInBackground(providerName, authData).continueWith { task: Task<ParseUser> ->
            if (task.isCancelled) {
                dismissProgress()
                successCallback?.onError(ParseException(0, "Task canceled"))
                return@continueWith null
            }
            if (task.isFaulted) {
                dismissProgress()
                successCallback?.onError(ParseException(0, task.error.message))
                return@continueWith null
            }

            val user = task.result

            // Reached only after the Parse login succeeded; this call's outcome decides whether
            // success or error is reported.
            ParseCloudFunction.createUserByData(
                email, firstName, firstName, lastName, gender, age, photoUrl, -1
            ) { _, e ->
                if (e == null) {
                    notifySuccess(user)
                } else {
                    // Starts from Parse's code; if the message parses as a JSON object with a
                    // "code" field, that value wins, e.g. a message {"code":203,...} gives code
                    // 203 whatever e.code was.
                    var code = e.code
                    try {
                        val json = JSONTokener(e.message).nextValue() as JSONObject
                        code = json.getInt("code")
                    } catch (ex: Exception) {
                        // not needed
                    }

                    // 203: the e-mail is already taken, so the half-created account is removed again
                    if (user.isNew && (e.code == 203 || code == 203)) {
                        user.deleteInBackground()
                        ParseUser.logOutInBackground()
                    }

                    // Carries the parsed code when one was found, otherwise the original one.
                    notifyError(ParseException(code, e.message))
                }
            }

            // The continuation's value is unused; results go out through the callbacks.
            return@continueWith null
        }
    }

    private fun dismissProgress() {
        // Skips dismissal once the activity is finishing, and ignores any exception thrown by
        // dismiss.
        if (!context.isFinishing && progressDialog?.isShowing == true) {
            try {
                progressDialog?.dismiss()
            } catch (e: Exception) {
                // Not needed
            }
        }
    }

    private fun getLoginData() = getDataLazy.value

    private fun notifyError(error: ParseException) {
        dismissProgress()
        successCallback?.onError(error)
    }

    private fun notifySuccess(user: ParseUser) {
        dismissProgress()
        // A missing "gender" field passes an empty string to LoginHelper.genderStringToGender.
        val genderString = if (user.has("gender")) user.get("gender").toString() else ""
        val gender = LoginHelper.genderStringToGender(genderString)
        // isNew tells the caller whether Parse just created this account.
        successCallback?.onSuccess(user.isNew, gender)
    }

    fun login() {
        // Shown before sign-in starts and dismissed by whichever path reports the result.
        progressDialog?.show()

        // The callback is replaced on every login() call, so only the latest one gets results.
        getLoginData().setSuccessCallback(object : GoogleLoginGetDataSuccessCallback {
            override fun onSuccess(result: GoogleLoginResult) {
                // Only present values are added, so a null id or token is left out of authData
                // rather than stored.
                val authData = hashMapOf<String, String>()
                result.id?.let {
                    authData["id"] = it
                }
                result.idToken?.let {
                    authData["id_token"] = it
                }
                // Gender and birthday go as null and age is fixed at 18.
                loginWithParse(
                    authData = authData,
                    email = result.email,
                    firstName = result.displayName,
                    lastName = result.displayName,
                    gender = null,
                    birthday = null,
                    age = 18,
                    photoUrl = result.photoUrl
                )
            }

            override fun onError(e: Exception) {
                // Errors from the Google or Firebase step become Parse exceptions with code 0.
                notifyError(ParseException(0, e.localizedMessage))
            }

        })

        // Opens the Google sign-in screen; the flow resumes only when onActivityResult is
        // forwarded.
        getLoginData().login()
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Must be called from the activity's onActivityResult; GoogleLoginGetData ignores other
        // request codes.
        getLoginData().onActivityResult(requestCode, resultCode, data)
    }

    fun setSuccessCallback(callback: LoginSuccessCallback) {
        successCallback = callback
    }
}
