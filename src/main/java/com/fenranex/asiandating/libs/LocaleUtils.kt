/*
 * Builds a language-country tag from the default Locale, such as "en-US", with fallbacks and
 * legacy language codes corrected.
 */
package com.fenranex.asiandating.libs

import android.text.TextUtils
import java.util.Locale

class LocaleUtils {
    companion object {

        fun getLocalIdentifier(): String {
            val locale:Locale = Locale.getDefault()
            val language = locale.language
            val country = locale.country

            // With no language at all the result falls back to "en-US".
            if (TextUtils.isEmpty(language)) {
                return "en-US"; // English
            }

            val fixedLanguage = when {
                language == "iw" -> {
                    "he" // correct deprecated Hebrew
                }
                language == "in" -> {
                    "id" // correct deprecated Indonesian
                }
                language == "ji" -> {
                    "yi" // correct deprecated Yiddish
                }
                else -> {
                    language
                }
            }

            // E.g. language "in" with country "ID" gives "id-ID", while "fr" with no country gives
            // just "fr"; Locale.US keeps the formatting independent of the device locale.
            return when {
                TextUtils.isEmpty(country) -> {
                    fixedLanguage
                }
                else -> {
                    String.format(Locale.US,"%s-%s", fixedLanguage, country)
                }
            }
        }
    }
}
