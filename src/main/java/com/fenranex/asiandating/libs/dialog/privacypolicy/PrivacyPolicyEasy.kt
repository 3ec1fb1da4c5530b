package com.fenranex.asiandating.libs.dialog.privacypolicy

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenranex.asiandating.R
import com.fenranex.asiandating.base.BaseActivity
import com.fenranex.asiandating.databinding.DialogPrivacyPoliciesBinding

/**
 * Asks once for consent to the terms of service and privacy policy. Acceptance is remembered, so
 * later calls answer true at once without a dialog.
 */
object PrivacyPolicyEasy {

    private const val PREFERENCES_NAME = "privacyPolicy"
    private const val ACCEPTED_KEY = "accepted"

    /**
     * The callback runs once: true when accepted (now or before), false when the dialog is
     * cancelled.
     */
    fun show(activity: BaseActivity, callback: (Boolean) -> Unit) {
        val preferences = activity.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
        // Nothing here clears the flag, so after acceptance the dialog never shows again.
        if (preferences.getBoolean(ACCEPTED_KEY, false)) {
            callback(true)
            return
        }

        val binding = DialogPrivacyPoliciesBinding.inflate(activity.layoutInflater)
        val dialog = AlertDialog.Builder(activity)
            .setView(binding.root)
            .setCancelable(false)
            .create()

        binding.termsOfServiceTitle.setText(R.string.terms_of_service_and_privacy_policy)
        binding.termsOfServiceSubtitleTextView.setText(R.string.please_read_and_accept_before_continuing)
        val adapter = PrivacyPoliciesAdapter(ContextCompat.getColor(activity, android.R.color.black))
        adapter.updateDataSet(activity.resources.getStringArray(R.array.privacy_policy_items).toList())
        binding.policiesRecyclerView.layoutManager = LinearLayoutManager(activity)
        binding.policiesRecyclerView.adapter = adapter

        binding.acceptTextView.setText(R.string.accept)
        binding.cancelTextView.setText(android.R.string.cancel)
        binding.acceptButton.setOnClickListener {
            // apply writes in the background, but the in-memory value changes at once, so an
            // immediate second show already answers true.
            preferences.edit().putBoolean(ACCEPTED_KEY, true).apply()
            dialog.dismiss()
            callback(true)
        }
        binding.cancelButton.setOnClickListener {
            dialog.dismiss()
            // Nothing is stored, so the next call asks again.
            callback(false)
        }
        dialog.show()
    }
}
