package com.fenranex.asiandating.views.report

import android.app.ProgressDialog
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.backend.type.UserComplaintReportReason
import com.fenranex.asiandating.R
import com.fenranex.asiandating.base.BaseActivity
import com.fenranex.asiandating.base.cloud.ReportController
import com.fenranex.asiandating.databinding.ContentReportUserBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Reports a user: the reason is one of the radio buttons, the text is optional. Sending without
 * a reason asks for one and keeps the dialog open.
 */
object ReportUserDialog {

    /**
     * The buttons are checked in this order and the first checked one wins. With none checked the
     * result is null.
     */
    private fun selectedReason(binding: ContentReportUserBinding): UserComplaintReportReason? = when {
        binding.fakeProfileRadioButton.isChecked -> UserComplaintReportReason.FAKE_PROFILE
        binding.insultOrHarassmentRadioButton.isChecked -> UserComplaintReportReason.INSULT_OR_HARASSMENT
        binding.pornographicContentOrInappropriateRadioButton.isChecked -> UserComplaintReportReason.PORNOGRAPHY_CONTENT_OR_INAPPROPRIATE
        binding.spamRadioButton.isChecked -> UserComplaintReportReason.SPAM
        binding.wrongSexRadioButton.isChecked -> UserComplaintReportReason.WRONG_SEX
        else -> null
    }

    fun show(activity: BaseActivity, targetUserInfoId: String) {
        val binding = ContentReportUserBinding.inflate(activity.layoutInflater)
        val dialog = AlertDialog.Builder(activity)
            .setTitle(R.string.report_user)
            .setView(binding.root)
            .create()

        // This is a plain click listener, not a dialog button, so returning early leaves the
        // dialog open.
        binding.sendButtonRelativeLayout.setOnClickListener {
            val reason = selectedReason(binding)
            if (reason == null) {
                Toast.makeText(activity, R.string.choose_a_reason, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // Text that is empty or only spaces is sent as null.
            val body = binding.bodyEditText.text.toString().trim().ifEmpty { null }
            val progressDialog = ProgressDialog(activity)
            progressDialog.setMessage(activity.getString(R.string.loading))
            progressDialog.setCancelable(false)
            progressDialog.show()
            // The subscription is added to the activity, because this object holds no state.
            activity.addDisposable(
                ReportController.createUserComplaintReport(targetUserInfoId, reason, body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        activity.dismissProgressDialog(progressDialog)
                        // The dialog closes only on success. On failure it stays open with its
                        // inputs for another try.
                        dialog.dismiss()
                        Toast.makeText(activity, R.string.your_report_was_sent, Toast.LENGTH_SHORT).show()
                    }, {
                        activity.dismissProgressDialog(progressDialog)
                        Toast.makeText(activity, R.string.an_error_has_occurred, Toast.LENGTH_SHORT).show()
                    })
            )
        }
        dialog.show()
    }
}
