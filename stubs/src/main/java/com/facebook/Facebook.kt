// Stand-in for the Facebook SDK core (com.facebook; facebook-core/-common 9.1.1 need Facebook's app,
// web login and Graph API servers): only the members this app calls. The stand-in Graph API answers
// for the stand-in accounts that FacebookActivity signs in.
package com.facebook

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import org.json.JSONObject
import standin.signin.StandInSignIn
import java.util.Date

open class FacebookException(message: String?) : RuntimeException(message)

interface FacebookCallback<RESULT> {
    fun onSuccess(result: RESULT)
    fun onCancel()
    fun onError(error: FacebookException)
}

interface CallbackManager {
    /** True when the result was for a callback registered here. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    object Factory {
        @JvmStatic
        fun create(): CallbackManager = CallbackManagerImpl()
    }
}

internal class CallbackManagerImpl : CallbackManager {
    private val callbacks = HashMap<Int, (Int, Intent?) -> Unit>()

    fun registerCallback(requestCode: Int, callback: (resultCode: Int, data: Intent?) -> Unit) {
        callbacks[requestCode] = callback
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        val callback = callbacks[requestCode] ?: return false
        callback(resultCode, data)
        return true
    }
}

/** The current token is kept for the process's life. */
class AccessToken(
    val token: String,
    val userId: String,
    val permissions: Set<String>,
    val expires: Date,
    val lastRefresh: Date
) {
    companion object {
        private var current: AccessToken? = null

        @JvmStatic
        fun getCurrentAccessToken(): AccessToken? = current

        @JvmStatic
        fun setCurrentAccessToken(accessToken: AccessToken?) {
            // This stub keeps the token in memory only. The SDK also caches the current token in
            // SharedPreferences, so it survives a restart.
            current = accessToken
        }
    }
}

enum class HttpMethod { GET, POST, DELETE }

class GraphResponse(val request: GraphRequest, val jsonObject: JSONObject?)

/**
 * Answers GET /me for a stand-in token with the account's profile fields named in "fields"
 * (the email only with the email permission). Anything else gets a response without a JSON object.
 */
class GraphRequest(
    val accessToken: AccessToken?,
    val graphPath: String?,
    val parameters: Bundle?,
    val httpMethod: HttpMethod?,
    val callback: Callback?
) {
    interface Callback {
        fun onCompleted(response: GraphResponse)
    }

    /** The callback runs on the main thread, after this call has returned. */
    fun executeAsync() {
        val response = GraphResponse(this, answer())
        Handler(Looper.getMainLooper()).post { callback?.onCompleted(response) }
    }

    private fun answer(): JSONObject? {
        if (graphPath != "/me" || (httpMethod ?: HttpMethod.GET) != HttpMethod.GET) return null
        val account = StandInSignIn.verify(accessToken?.token) ?: return null
        val profile = JSONObject().put("id", account.getString("id"))
        val fields = parameters?.getString("fields")?.split(',') ?: listOf("id", "name")
        for (field in fields.map { it.substringBefore('.').substringBefore('{').trim() }) {
            if (field in PROFILE_FIELDS && account.has(field) && (field != "email" || "email" in accessToken!!.permissions)) {
                profile.put(field, account.get(field))
            }
        }
        return profile
    }

    private companion object {
        val PROFILE_FIELDS = setOf("name", "first_name", "last_name", "email")
    }
}
