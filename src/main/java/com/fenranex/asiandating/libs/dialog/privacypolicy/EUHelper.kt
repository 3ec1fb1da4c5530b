package com.fenranex.asiandating.libs.dialog.privacypolicy

import android.content.Context
import android.telephony.TelephonyManager
import java.util.Locale
import java.util.TimeZone

/*
 HOW IT WORKS:

 1 - isEuCountryCode :
 The method isEuCountryCode(String countryCode) is pretty obvious from its name,
 it just compares an input string with a country code in the enum EuCountryCode

 2- isEuByNetworkCountry :
 The method checks that the phone is neither a CDMA phone nor without a radio
 and then gets the country ISO code of the network that the phone is connected to.
 Then it checks if the ISO code is from an EU ISO and returns the result.
 Any error counts as EU.

 3 - isEuBySimCountry :
 The method gets the country ISO code of the SIM card and
 checks if the ISO code is from an EU ISO and returns the result.

 4 - isEuByTimeZone :
 The method gets the device's default time zone id,
 treats ids shorter than 10 characters as EU, otherwise
 checks if the id contains "euro", and returns the result.
 Any error counts as EU.

 isEu returns true if any of the checks 2 - 4 does.
 * */
object EUHelper {

    private fun isEuCountryCode(countryCode: String): Boolean {
        EuCountryCode.values().forEach {
            // Comparison ignores case, so "de" and "DE" both match an enum name.
            if (it.name.equals(countryCode, true)) {
                return true
            }
        }
        return false
    }

    /**
     * Short-circuits: the first check that returns true decides, and later checks never run.
     */
    fun isEu(context: Context): Boolean {
        return isEuByNetworkCountry(context) || isEuBySimCountry(context) || isEuByTimeZone(context)
    }

    /**
     * Check if Network Country is Euro
     */
    private fun isEuByNetworkCountry(context: Context): Boolean {
        try {
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // CDMA phones and devices without a radio return false before the network country is
            // read.
            if (tm.phoneType == TelephonyManager.PHONE_TYPE_CDMA || tm.phoneType == TelephonyManager.PHONE_TYPE_NONE) {
                return false
            }

            val networkCountry = tm.networkCountryIso
            // Only a two-letter code is compared, so null, empty or longer values count as not EU.
            return if (networkCountry != null && networkCountry.length == 2) {
                val ret = networkCountry.uppercase(Locale.getDefault())
                isEuCountryCode(ret)
            } else {
                false
            }
        } catch (e: Exception) {
            // Any failure counts as EU, so isEu reports true when the network check cannot run.
            return true
        }
    }

    /**
     * Check if SIM Country is Euro
     */
    private fun isEuBySimCountry(context: Context): Boolean {
        try {
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val simCountry = tm.simCountryIso

            return if (simCountry != null && simCountry.length == 2) {
                val ret = simCountry.uppercase(Locale.getDefault())
                isEuCountryCode(ret)
            } else {
                false
            }
        } catch (e: Exception) {
            // Unlike the network and time zone checks, a failure here counts as not EU.
            return false
        }
    }

    /**
     * EU check by User TimeZone
     */
    private fun isEuByTimeZone(context: Context): Boolean {
        try {
            val timeZone = TimeZone.getDefault().id.lowercase(Locale.getDefault())
            // Ids under 10 characters, such as "utc" or "gmt", count as EU because they give no
            // region to test against.
            return if (timeZone.length < 10) {
                true
            } else timeZone.contains("euro")
        } catch (e: Exception) {
            return true
        }
    }
}
