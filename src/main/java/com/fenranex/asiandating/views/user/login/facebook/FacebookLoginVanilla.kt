/*
 * Runs a Facebook sign-in and turns it into a Parse user session. login() shows a blocking
 * progress dialog, registers a LoginManager callback and starts a read-permission login. The host
 * activity must pass its results to onActivityResult, or that callback never fires. On success the
 * Graph /me profile is fetched and the access token is packed into Parse auth data. The token is
 * then checked through FacebookController, Parse login runs, and a cloud function creates the user
 * record. Results reach the LoginSuccessCallback through notifyError and notifySuccess, and both
 * dismiss the dialog first.
 */
package com.fenranex.asiandating.views.user.login.facebook

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import bolts.Continuation
import bolts.Task
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.HttpMethod
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.parse.FunctionCallback
import com.parse.ParseException
import com.parse.ParseUser
import com.fenranex.asiandating.R
import com.fenranex.asiandating.base.BaseActivity
import com.fenranex.asiandating.base.cloud.FacebookController
import com.fenranex.asiandating.libs.ParseCloudFunction
import com.fenranex.asiandating.models.User
import com.fenranex.asiandating.views.user.login.helper.LoginHelper
import com.fenranex.asiandating.views.user.login.helper.LoginSuccessCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.json.JSONException
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.HashMap
import java.util.Locale
import java.util.SimpleTimeZone

/**
 * FacebookLogin designed specifically for this project use case
 * where after a successful login the [GraphProfileCallback] will
 * request user information.
 * After that [requestUserInfo] returns the user data [handleSignInResult]
 * will validate the access token on facebook servers asynchronously.
 *
 * The fallback mechanism in case of a Facebook server issue is to  continue the
 * login process.
 */

class FacebookLoginVanilla(mActivity: BaseActivity) {

    private val activity: BaseActivity = mActivity
    /**
     * Null until setSuccessCallback is called; while unset, notifyError and notifySuccess only
     * dismiss the dialog and report to nobody.
     */
    private var successCallback: LoginSuccessCallback? = null

    private val provider = "facebook"

    /**
     * Receives forwarded activity results in onActivityResult and routes them to the
     * FacebookCallback registered in login().
     */
    private val callbackManager: CallbackManager = CallbackManager.Factory.create()

    /**
     * Formats token dates for the auth data. The trailing Z is a literal, so it is only accurate
     * because init sets this formatter's zone to GMT.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)

    /**
     * These keys name the entries of the auth data map that logInWithParse sends for the
     * "facebook" provider.
     */
    private val userIdKey = "id"
    private val accessTokenKey = "access_token"
    private val expirationDateKey = "expiration_date"
    private val lastRefreshDateKey = "last_refresh_date"
    private val permissionsKey = "permissions"

    private val progressDialog: ProgressDialog

    init {
        dateFormat.timeZone = SimpleTimeZone(0, "GMT")

        // The dialog is indeterminate and not cancelable, so it stays until dismissProgress runs.
        progressDialog = ProgressDialog(mActivity)
        progressDialog.setCancelable(false)
        progressDialog.setMessage(mActivity.getString(R.string.loading))
        progressDialog.isIndeterminate = true
    }


    /**
     * Logs in or signs up through Parse with the provider auth data, then asks a cloud function to
     * create the user record from the Graph profile fields. A cancelled or faulted task is
     * reported as a code 0 error and skips the cloud call.
     */
    private fun logInWithParse(
        authData: Map<String, String>,
        email: String?,
        name: String?,
        firstName: String?,
        lastName: String?,
        gender: String?,
        ageRangeMin: Int,
        pictureUrl: String?,
        isPictureSilhouette: Boolean?
    ) {
        ParseUser.logInWithInBackground(provider, authData).continueWith(
            Continuation<ParseUser, Void?> { task1: Task<ParseUser> ->

                when {
                    task1.isCancelled -> notifyError(ParseException(0, "Task canceled"))
                    task1.isFaulted -> notifyError(
                        ParseException(0, task1.error.message)
                    )
                    else -> {
                        val result = task1.result
                        // Encodes the nullable flag as an int for the cloud call: true gives 1,
                        // false gives 0, and null (no is_silhouette in the profile) gives -1.
                        val polarIsPictureSilhouette = when{
                            isPictureSilhouette == true -> 1
                            isPictureSilhouette == false -> 0
                            else -> -1
                        }
                        // The callback captures the ParseUser from the login task, so
                        // onCreateUserResult can act on that session whatever the cloud call
                        // returns.
                        ParseCloudFunction.createUserByData(
                            email,
                            name,
                            firstName,
                            lastName,
                            gender,
                            ageRangeMin,
                            pictureUrl,
                            polarIsPictureSilhouette,
                            FunctionCallback<User> { user1: User?, e: ParseException? ->
                                this@FacebookLoginVanilla.onCreateUserResult(
                                    result,
                                    user1,
                                    e
                                )
                            }
                        )
                    }
                }
                // The continuation's Void result is unused; all outcomes are reported through
                // notifyError or notifySuccess.
                return@Continuation null
            }
        )
    }

    /**
     * On success the returned User is ignored and only the ParseUser goes on. On error code 203
     * for a user that Parse created in this login, the new account is deleted and logged out
     * before the error is reported.
     */
    private fun onCreateUserResult(user: ParseUser, user1: User?, e: ParseException?) {

        if (e == null) {
            notifySuccess(user)
        } else {

            if (user.isNew && e.code == 203) {
                user.deleteInBackground()
                ParseUser.logOutInBackground()
            }

            // The error is rewrapped with code 0, so the callback receives the message but not the
            // original code.
            notifyError(ParseException(0, e.message))
        }
    }

    /**
     * Does nothing while the activity is finishing; any exception from dismiss is swallowed so
     * teardown cannot crash the flow.
     */
    private fun dismissProgress() {
        if (!activity.isFinishing) {
            progressDialog?.let {
                if (it.isShowing) {
                    try {
                        progressDialog.dismiss()
                    } catch (ignore: Exception) {
                        // Ignore
                    }

                }
            }
        }
    }


    /**
     * When e is non-null, the other arguments carry no data (nulls and -1).
     */
    private interface UserInfoCallback {
        fun done(
            email: String?,
            name: String?,
            firstName: String?,
            lastName: String?,
            gender: String?,
            ageRangeMin: Int,
            pictureUrl: String?,
            isPictureSilhouette: Boolean?,
            e: ParseException?
        )
    }

    /**
     * Asks for a picture of 800 by 800 and the age range with the profile. It uses the SDK's
     * current access token, which is set once the Facebook login succeeds.
     */
    private fun requestUserInfo(callback: UserInfoCallback) {
        val parameters = Bundle()
        parameters.putString(
            "fields",
            "email,name,first_name,last_name,gender,picture.width(800).height(800),age_range"
        )

        GraphRequest(
            AccessToken.getCurrentAccessToken(),
            "/me",
            parameters,
            HttpMethod.GET,
            GraphProfileCallback(
                callback
            )
        ).executeAsync()
    }

    /**
     * Runs in three stages: the Graph profile, then token validation, then Parse login. Any error
     * at the profile stage stops the flow before auth data is built.
     */
    private fun handleSignInResult(loginResult: LoginResult) {
        requestUserInfo(object : UserInfoCallback {
            override fun done(
                email: String?,
                name: String?,
                firstName: String?,
                lastName: String?,
                gender: String?,
                ageRangeMin: Int,
                pictureUrl: String?,
                isPictureSilhouette: Boolean?,
                e: ParseException?
            ) {

                if (e != null) {
                    Log.e("Err", "==============> $e")
                    notifyError(e)
                    return
                }
                val authData = HashMap<String, String>()
                authData[userIdKey] = loginResult.accessToken.userId

                authData[accessTokenKey] = loginResult.accessToken.token

                authData[expirationDateKey] =
                        dateFormat.format(loginResult.accessToken.expires)

                authData[lastRefreshDateKey] =
                        dateFormat.format(loginResult.accessToken.lastRefresh)

                // Joins the granted permissions with commas; for example, public_profile and email
                // become "public_profile,email", in the set's iteration order.
                val permissionString = TextUtils.join(",", loginResult.accessToken.permissions)

                authData[permissionsKey] = permissionString

                // A check that answers false ends the flow with an error, and only true goes on to
                // Parse login.
                val proceedOnSuccess = { isValid: Boolean ->
                    if (isValid) {
                        logInWithParse(
                            authData,
                            email,
                            name,
                            firstName,
                            lastName,
                            gender,
                            ageRangeMin,
                            pictureUrl,
                            isPictureSilhouette
                        )
                    } else {
                        notifyError(ParseException(0, "Facebook access token is not valid"))
                    }
                }

                // Unlike a false answer, a failure of the validation call itself (network or
                // server error) still proceeds to Parse login with the same data.
                val proceedOnError = { _: Throwable ->
                    logInWithParse(
                        authData,
                        email,
                        name,
                        firstName,
                        lastName,
                        gender,
                        ageRangeMin,
                        pictureUrl,
                        isPictureSilhouette
                    )
                }

                // The subscription is added to the activity's disposables so it can be disposed
                // with it. Validation runs on the io scheduler, and both handlers run on the main
                // thread.
                activity.addDisposable(
                    FacebookController
                        .validateFacebookUser(loginResult.accessToken.token)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            Consumer {
                                proceedOnSuccess(it)
                            },
                            Consumer {
                                proceedOnError(it)
                            }
                        )
                )
            }
        })
    }

    /**
     * Turns the Graph response into UserInfoCallback arguments. Each missing field becomes null,
     * or -1 for the age.
     */
    private class GraphProfileCallback(private val userInfoCallback: UserInfoCallback) :
        GraphRequest.Callback {

        override fun onCompleted(response: GraphResponse) {

            try {
                val graphObject: JSONObject? = response.jsonObject

                // A response with no JSON body, such as a failed request, is passed on as an error
                // with empty profile values.
                if(graphObject == null){
                    userInfoCallback.done(
                        null,
                        null,
                        null,
                        null,
                        null,
                        -1,
                        null,
                        null,
                        ParseException(
                            0,
                            "Graph request is null"
                        )
                    )
                    return
                }

                val email = if (graphObject.has("email"))
                    graphObject.getString("email")
                else
                    null
                val firstName = if (graphObject.has("first_name"))
                    graphObject.getString("first_name")
                else
                    null
                val lastName = if (graphObject.has("last_name"))
                    graphObject.getString("last_name")
                else
                    null
                val name = if (graphObject.has("name"))
                    graphObject.getString("name")
                else
                    null
                val gender = if (graphObject.has("gender"))
                    graphObject.getString("gender")
                else
                    null
                val ageRange = if (graphObject.has("age_range"))
                    graphObject.getJSONObject("age_range")
                else
                    null

                // Uses the lower bound of age_range; for example {"min":21} gives 21. With no
                // range or no min, the value is -1.
                val minAge = if (ageRange != null && ageRange.has("min")) ageRange.getInt("min") else -1


                val picture = if (graphObject.has("picture"))
                    graphObject.getJSONObject("picture")
                else
                    null

                var profilePictureUrl: String? = null
                var isSilhouette: Boolean? = null
                if (picture != null && picture.has("data")) {
                    val pictureData = picture.getJSONObject("data")
                    profilePictureUrl =
                            if (pictureData.has("url")) pictureData.getString("url") else null
                    // is_silhouette is accepted either as a JSON boolean or as a string, where
                    // only the exact text "true" counts as true.
                    isSilhouette = if (pictureData.has("is_silhouette"))
                        if (pictureData.get("is_silhouette") is Boolean)
                            pictureData.getBoolean("is_silhouette")
                        else
                            pictureData.getString("is_silhouette") == "true"
                    else
                        null
                }

                userInfoCallback.done(
                    email,
                    name,
                    firstName,
                    lastName,
                    gender,
                    minAge,
                    profilePictureUrl,
                    isSilhouette,
                    null
                )

            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Dismisses the dialog before reporting, so the callback runs with the UI already unblocked.
     */
    private fun notifyError(e: ParseException) {
        dismissProgress()
        successCallback?.onError(e)
    }

    /**
     * Reads gender from the Parse user rather than from the Graph profile; an absent field goes to
     * LoginHelper as an empty string.
     */
    private fun notifySuccess(user: ParseUser) {
        dismissProgress()

        val genderString = if (user.has("gender"))
            user.get("gender").toString()
        else
            ""

        val gender = LoginHelper.genderStringToGender(genderString)

        successCallback?.onSuccess(user.isNew, gender)
    }


    /**
     * Registers a new callback on the shared LoginManager with each call. Cancel and Facebook
     * errors only dismiss the dialog and do not reach successCallback.
     */
    fun login() {
        progressDialog.show()
        LoginManager.getInstance().registerCallback(
            callbackManager,
            object : FacebookCallback<LoginResult> {
                override fun onSuccess(loginResult: LoginResult) {
                    Log.e("Err", "============> onSuccess $loginResult")
                    Log.e("Err", "============> onSuccess ${loginResult.accessToken}")

                    Log.e("Err", "============> onSuccess ${loginResult.accessToken.userId}")

                    handleSignInResult(loginResult)
                }

                override fun onCancel() {
                    Log.e("Err", "============> onCancel")
                    dismissProgress()
                }

                override fun onError(exception: FacebookException) {
                    Log.e("Err", "============> onError $exception")
                    dismissProgress()
                }
            })
        LoginManager.getInstance().logInWithReadPermissions(
            activity, listOf("public_profile", "email")
        )
    }


    /**
     * Must be called from the host activity's onActivityResult, or the login result is never
     * delivered.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Call this before login(); results that arrive while it is unset are not delivered.
     */
    fun setSuccessCallback(callback: LoginSuccessCallback) {
        successCallback = callback
    }

}
