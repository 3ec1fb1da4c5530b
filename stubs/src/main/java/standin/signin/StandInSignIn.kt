// Shared part of the sign-in service stand-ins (Facebook Login and Google Sign-In can't reach their
// services here): the stand-in sign-in screen and the tokens it issues. stubs/server/auth checks
// the same tokens on the Parse server.
package standin.signin

import android.app.Activity
import android.text.InputType
import android.util.Base64
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import org.json.JSONObject
import java.math.BigInteger
import java.security.MessageDigest
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * A stand-in account is named by its email: the same email always gives the same account id. Its
 * tokens are JWTs signed with HMAC-SHA256 under a key the local server shares.
 */
object StandInSignIn {

    /** Also in stubs/server/auth/token.js. */
    private const val SIGNING_KEY = "local stand-in sign-in key"
    private const val BASE64_FLAGS = Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP

    /** Tags of the sign-in screen's fields and button. */
    const val NAME_TAG = "name"
    const val EMAIL_TAG = "email"
    const val CONTINUE_TAG = "continue"

    /** A numeric id (like both services' ids) from the provider and the email. */
    fun accountId(provider: String, email: String): String {
        val digest = MessageDigest.getInstance("SHA-256").digest("$provider:${email.lowercase()}".toByteArray())
        return BigInteger(1, digest.copyOf(8)).toString()
    }

    fun sign(claims: JSONObject): String {
        val header = encode(JSONObject().put("alg", "HS256").put("typ", "JWT").toString().toByteArray())
        val body = encode(claims.toString().toByteArray())
        return "$header.$body.${encode(mac("$header.$body"))}"
    }

    /** The claims of a token this stand-in signed and that has not expired; null otherwise. */
    fun verify(token: String?): JSONObject? {
        val parts = token?.split('.') ?: return null
        if (parts.size != 3 || !MessageDigest.isEqual(encode(mac("${parts[0]}.${parts[1]}")).toByteArray(), parts[2].toByteArray())) {
            return null
        }
        val claims = try {
            JSONObject(String(Base64.decode(parts[1], BASE64_FLAGS), Charsets.UTF_8))
        } catch (e: Exception) {
            return null
        }
        return claims.takeIf { it.optLong("exp") * 1000 > System.currentTimeMillis() }
    }

    /**
     * Fills the activity with the sign-in form: name, email and a button that hands both over once
     * they are filled in.
     */
    fun showForm(activity: Activity, title: String, onSignIn: (name: String, email: String) -> Unit) {
        val name = EditText(activity).apply {
            tag = NAME_TAG
            hint = "Name"
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME
        }
        val email = EditText(activity).apply {
            tag = EMAIL_TAG
            hint = "Email"
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        }
        val button = Button(activity).apply {
            tag = CONTINUE_TAG
            text = "Continue"
            setOnClickListener {
                val nameText = name.text.toString().trim()
                val emailText = email.text.toString().trim()
                when {
                    nameText.isEmpty() -> name.error = "Enter your name"
                    !emailText.contains('@') -> email.error = "Enter your email"
                    else -> onSignIn(nameText, emailText)
                }
            }
        }
        val padding = (16 * activity.resources.displayMetrics.density).toInt()
        activity.setContentView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(TextView(activity).apply { text = title; textSize = 20f })
            for (view in listOf(name, email, button)) {
                addView(view, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            }
        })
    }

    private fun mac(data: String): ByteArray =
        Mac.getInstance("HmacSHA256").run {
            init(SecretKeySpec(SIGNING_KEY.toByteArray(), "HmacSHA256"))
            doFinal(data.toByteArray())
        }

    private fun encode(bytes: ByteArray) = Base64.encodeToString(bytes, BASE64_FLAGS)
}
