package com.fenranex.asiandating.views.feedback.send

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.CheckBox
import android.widget.Toast
import com.backend.type.FeedbackReason
import com.fenranex.asiandating.R
import com.fenranex.asiandating.base.BaseActivity
import com.fenranex.asiandating.base.cloud.ReportController
import com.fenranex.asiandating.databinding.ContentSendFeedbackBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Feedback about the app: one reason out of the list and a free text, sent to the backend's
 * createFeedback. Either may be left out, not both. Guests may send it too.
 */
class SendFeedbackActivity : BaseActivity() {

    companion object {
        fun open(activity: BaseActivity) {
            activity.startActivity(Intent(activity, SendFeedbackActivity::class.java))
        }
    }

    private lateinit var binding: ContentSendFeedbackBinding
    private lateinit var reasons: Map<CheckBox, FeedbackReason>
    private var sending = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ContentSendFeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setTitle(R.string.send_feedback)
        binding.subtitleTextView.setText(R.string.help_us_improve_by_giving_us_some_feedback)

        reasons = mapOf(
            binding.likeAppCheckBox to FeedbackReason.LIKE_APP,
            binding.hardToUseCheckBox to FeedbackReason.HARD_TO_USE,
            binding.iCanNotMakeFriendsCheckBox to FeedbackReason.I_CAN_NOT_MAKE_FRIENDS,
            binding.slowAndCrashCheckBox to FeedbackReason.SLOW_AND_CRASH,
            binding.notificationsAreAnnoying to FeedbackReason.NOTIFICATIONS_ARE_ANNOYING
        )
        // The backend takes one reason, so checking a box clears the others.
        reasons.keys.forEach { checkBox ->
            checkBox.setOnCheckedChangeListener { _, checked ->
                if (checked) reasons.keys.filter { it !== checkBox }.forEach { it.isChecked = false }
            }
        }
        binding.sendButtonRelativeLayout.setOnClickListener { send() }
    }

    private fun send() {
        // Guards against double taps while a request runs. Success finishes the screen, so only
        // the error path clears it.
        if (sending) return
        // The listener above keeps at most one box checked, so the first checked box is the only
        // one.
        val reason = reasons.entries.firstOrNull { it.key.isChecked }?.value
        // Whitespace-only text counts as no text: it trims to "" and becomes null.
        val body = binding.bodyEditText.text.toString().trim().ifEmpty { null }
        if (reason == null && body == null) {
            Toast.makeText(this, R.string.choose_a_reason_or_write_a_few_words, Toast.LENGTH_SHORT).show()
            return
        }

        // Set before the request starts, so a second tap during the request returns at once.
        sending = true
        showIndeterminateProgressBar()
        execute {
            ReportController.createFeedback(reason, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    hideIndeterminateProgressBar()
                    Toast.makeText(this, R.string.thanks_for_your_feedback, Toast.LENGTH_SHORT).show()
                    finish()
                }, {
                    // Cleared only on failure, so the user can tap send again to retry.
                    sending = false
                    hideIndeterminateProgressBar()
                    Toast.makeText(this, R.string.an_error_has_occurred, Toast.LENGTH_SHORT).show()
                })
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up arrow closes the screen without sending anything.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
