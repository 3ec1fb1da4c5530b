package com.fenranex.asiandating.views.report

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.backend.type.FeedPostComplaintReportReason
import com.fenranex.asiandating.R
import com.fenranex.asiandating.base.BaseActivity
import com.fenranex.asiandating.base.cloud.ReportController
import com.fenranex.asiandating.databinding.ContentReportBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Reports a feed post: the reasons are listed, and tapping one sends the report and closes the
 * screen.
 */
class CreateFeedPostComplaintReportActivity : BaseActivity() {

    companion object {
        private const val EXTRA_FEED_POST_ID = "feedPostId"

        fun open(activity: BaseActivity, feedPostId: String) {
            val intent = Intent(activity, CreateFeedPostComplaintReportActivity::class.java)
            intent.putExtra(EXTRA_FEED_POST_ID, feedPostId)
            activity.startActivity(intent)
        }
    }

    /**
     * The list order is the row order, and each reason is paired with its label.
     */
    private val reasons = listOf(
        FeedPostComplaintReportReason.ITS_ANNOYING_OR_BAD_TASTE to R.string.report_its_annoying_or_bad_taste,
        FeedPostComplaintReportReason.ITS_PORNOGRAPHY to R.string.report_its_pornography,
        FeedPostComplaintReportReason.PROMOTES_VIOLENCE_OR_DAMAGE_TO_A_PERSON_OR_AN_ANIMAL to R.string.report_promotes_violence,
        FeedPostComplaintReportReason.ITS_FAKE_OR_FALSE_NEWS to R.string.report_its_fake_or_false_news,
        FeedPostComplaintReportReason.OTHER_PROBLEM to R.string.other_problem
    )

    private lateinit var binding: ContentReportBinding
    private var progressDialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ContentReportBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.report)

        val feedPostId = intent.getStringExtra(EXTRA_FEED_POST_ID) ?: ""
        binding.reportRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.reportRecyclerView.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount(): Int = reasons.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val view = LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
                // There is one row type and its text is found by id at bind time, so the holder
                // needs no fields.
                return object : RecyclerView.ViewHolder(view) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val (reason, title) = reasons[position]
                holder.itemView.findViewById<TextView>(android.R.id.text1).setText(title)
                // The listener is set again on every bind, so a recycled row reports the reason at
                // its current position.
                holder.itemView.setOnClickListener { sendReport(feedPostId, reason) }
            }
        }
    }

    private fun sendReport(feedPostId: String, reason: FeedPostComplaintReportReason) {
        // The dialog can't be cancelled, so no second reason can be tapped while a report is being
        // sent.
        progressDialog = ProgressDialog(this).apply {
            setMessage(getString(R.string.loading))
            setCancelable(false)
            show()
        }
        addDisposable(
            ReportController.createFeedPostComplaintReport(feedPostId, reason, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    dismissProgressDialog(progressDialog)
                    Toast.makeText(this, R.string.your_report_was_sent, Toast.LENGTH_SHORT).show()
                    // The screen closes only on success. After an error it stays open, so the user
                    // can tap a reason again.
                    finish()
                }, {
                    dismissProgressDialog(progressDialog)
                    Toast.makeText(this, R.string.an_error_has_occurred, Toast.LENGTH_SHORT).show()
                })
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow closes this screen rather than going to a parent screen.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
