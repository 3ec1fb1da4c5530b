package com.fenranex.asiandating.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Keeps the "referrer" extra of the store's INSTALL_REFERRER broadcast for the installation.
 */
class ReferrerBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // A broadcast without the extra leaves any stored referrer as it was.
        val referrer = intent.getStringExtra(KEY_REFERRER) ?: return
        // A later broadcast replaces the stored value. apply writes it in the background.
        preferences(context).edit().putString(KEY_REFERRER, referrer).apply()
    }

    companion object {
        private const val KEY_REFERRER = "referrer"

        private fun preferences(context: Context) =
            context.getSharedPreferences("referrer", Context.MODE_PRIVATE)

        /**
         * Null until a referrer has been received. Requires Application.instance to be set.
         */
        fun getRawReferrer(): String? = preferences(Application.instance).getString(KEY_REFERRER, null)
    }
}
