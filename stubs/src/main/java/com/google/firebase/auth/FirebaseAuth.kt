// Stand-in for Firebase Auth's com.google.firebase.auth API (no version is served by any registry): only the members this app calls.
package com.google.firebase.auth

import android.net.Uri
import android.util.Base64
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.json.JSONObject

/** A Google credential: the ID token (a JWT) and the optional access token. */
class AuthCredential internal constructor(val idToken: String?, val accessToken: String?)

object GoogleAuthProvider {
    @JvmStatic
    fun getCredential(idToken: String?, accessToken: String?): AuthCredential = AuthCredential(idToken, accessToken)
}

class FirebaseUser internal constructor(
    val uid: String,
    val displayName: String?,
    val email: String?,
    val photoUrl: Uri?
)

interface AuthResult {
    val user: FirebaseUser?
}

/**
 * Signs in locally: the user is read from the ID token's claims (sub, name, email, picture),
 * without contacting a server. A missing or malformed token fails the task.
 */
class FirebaseAuth private constructor() {

    @Volatile
    var currentUser: FirebaseUser? = null
        private set

    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> {
        val signedIn = try {
            userFromIdToken(requireNotNull(credential.idToken) { "The credential has no ID token" })
        } catch (e: Exception) {
            return Tasks.forException(e)
        }
        currentUser = signedIn
        return Tasks.forResult(object : AuthResult {
            override val user = signedIn
        })
    }

    private fun userFromIdToken(idToken: String): FirebaseUser {
        val parts = idToken.split('.')
        require(parts.size == 3) { "The ID token is not a JWT" }
        val flags = Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP
        // Unlike Firebase Auth, nothing here checks the token's signature or expiry.
        val claims = JSONObject(String(Base64.decode(parts[1], flags), Charsets.UTF_8))
        // Firebase Auth issues its own uid; here it is the token's subject.
        val uid = claims.optString("sub").takeIf { it.isNotEmpty() }
            ?: throw IllegalArgumentException("The ID token has no subject")
        return FirebaseUser(
            uid = uid,
            displayName = claims.optString("name").takeIf { it.isNotEmpty() },
            email = claims.optString("email").takeIf { it.isNotEmpty() },
            photoUrl = claims.optString("picture").takeIf { it.isNotEmpty() }?.let { Uri.parse(it) }
        )
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}
