package com.fenranex.ads.sdk.libs

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.fenranex.ads.sdk.R

/**
 * The "about this ad" notice behind the info mark of every house ad.
 */
class AdsPoliciesDialog(private val context: Context) {

    /**
     * Needs a Context that can host a dialog, such as an Activity. OK only closes it.
     */
    fun show() {
        AlertDialog.Builder(context)
            .setTitle(R.string.ads_policies_title)
            .setMessage(R.string.ads_policies_message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
