/*
 * Shows a user's reports (complaints, feedback and complaints about other users) as rows of a
 * RecyclerView, on top of FullLinearRecyclerViewAdapter, which supplies the activity and the items
 * list used here. Callers turn a Report list into rows with bindItems. Every row uses the same
 * inflated layout, and bindReport fills it by the report's type. bindReport first clears the state
 * that a recycled holder may carry, then sets the avatar, title, description and reason label.
 * getReasonText turns reason codes into text, and openProfileById loads a report author's profile
 * off the main thread behind a progress dialog.
 */
package com.fenranex.asiandating.views.user.reports.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.asiandating.R
import com.fenranex.asiandating.base.Application
import com.fenranex.asiandating.base.BaseActivity
import com.fenranex.asiandating.base.cloud.DiscoveryController
import com.fenranex.asiandating.base.cloud.UserInfoController
import com.fenranex.asiandating.libs.Image
import com.fenranex.asiandating.libs.Logger
import com.fenranex.asiandating.libs.ViewHelper
import com.fenranex.asiandating.libs.adapters.FullLinearRecyclerViewAdapter
import com.fenranex.asiandating.models.Report
import com.fenranex.asiandating.views.user.newprofile.NewProfileActivity
import com.fenranex.asiandating.views.user.reports.list.viewholder.ReportsListReportViewHolder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.indeterminateProgressDialog

@StabilityInferred(parameters = 0)
class ReportsListAdapter(activity: BaseActivity, recyclerView: RecyclerView) :
    FullLinearRecyclerViewAdapter(activity, recyclerView) {

    var onItemClickListener: (() -> Unit)? = null

    companion object {
        /**
         * A null list gives an empty list rather than null; otherwise there is one row per report,
         * in the same order.
         */
        fun bindItems(reports: List<Report>?): ArrayList<ReportsListItem> {
            val items = ArrayList<ReportsListItem>()
            if (reports == null) {
                return items
            }

            for (report in reports) {
                items.add(ReportsListItem(report))
            }

            return items
        }
    }

    /**
     * Both casts throw if the item or holder has another class; onBindViewHolder catches that and
     * logs it.
     */
    private fun bindReport(holder: RecyclerView.ViewHolder, position: Int) {
        val report = (items[position] as ReportsListItem).report
        val viewHolder = holder as ReportsListReportViewHolder

        // Holders are recycled, so listeners, clickability, the description and the avatar tint
        // from a previously bound report are reset first. Without this, a tinted anonymous avatar
        // or an old click handler could show up on an unrelated row.
        viewHolder.containerRelativeLayout.setOnClickListener(null)
        viewHolder.previewImageView.setOnClickListener(null)
        viewHolder.containerRelativeLayout.isClickable = false
        viewHolder.descriptionTextView.visibility = View.GONE
        ViewHelper.clearTint(viewHolder.previewImageView)
        // The non-null assertion throws if prettyTime is unset, which leaves the row only partly
        // bound.
        viewHolder.createdAtTextView.text =
            Application.instance.prettyTime!!.format(report.createdAt)

        // A type matching none of the three branches keeps only the reset state and the date set
        // above.
        if (report.type == "complaint") {
            Image.loadCircle(
                activity,
                report.user.profilePhoto?.thumbnailUrl,
                viewHolder.previewImageView
            )
            viewHolder.titleTextView.text = report.user.displayName
            // The body text is shown only for the "otherProblem" reason; for other complaint
            // reasons the description stays hidden, as set by the reset above.
            if (report.reason == "otherProblem") {
                viewHolder.descriptionTextView.visibility = View.VISIBLE
                viewHolder.descriptionTextView.text = report.body
            }


            viewHolder.typeTextView.text = getReasonText(report)

            viewHolder.containerRelativeLayout.isClickable = true
        } else if (report.type == "feedback") {
            // For feedback, a missing author shows a tinted placeholder and an "anonymous" title;
            // a known author gets a tappable avatar that loads their profile.
            viewHolder.previewImageView.setOnClickListener(null)
            if (report.user == null) {
                Image.load(
                    activity,
                    R.drawable.ic_account_circle_white_48dp,
                    viewHolder.previewImageView
                )
                ViewHelper.tint(viewHolder.previewImageView, R.color.colorSecondaryText)

                viewHolder.titleTextView.text = activity.getString(R.string.anonymous)
            } else {
                Image.loadCircle(
                    activity,
                    report.user.profilePhoto?.thumbnailUrl,
                    viewHolder.previewImageView
                )
                viewHolder.titleTextView.text = report.user.displayName
                viewHolder.previewImageView.setOnClickListener { view ->
                    if (report.user != null) openProfileById(report.user.objectId)
                }
            }

            // A null or empty body keeps the description hidden.
            if (report.body != null && report.body.length > 0) {
                viewHolder.descriptionTextView.visibility = View.VISIBLE
                viewHolder.descriptionTextView.text = report.body
            }

            // Without a reason the label falls back to generic feedback text; a reason code
            // getReasonText does not know yields an empty label.
            if (report.reason != null) {
                viewHolder.typeTextView.text = getReasonText(report)
            } else {
                viewHolder.typeTextView.text = activity.getString(R.string.feedback)
            }
        } else if (report.type == "userComplaint") {
            // Handled like feedback, but the fallback label is the report text, and tapping the
            // row opens the reported user.
            viewHolder.previewImageView.setOnClickListener(null)
            if (report.user == null) {
                Image.load(
                    activity,
                    R.drawable.ic_account_circle_white_48dp,
                    viewHolder.previewImageView
                )
                ViewHelper.tint(viewHolder.previewImageView, R.color.colorSecondaryText)

                viewHolder.titleTextView.text = activity.getString(R.string.anonymous)
            } else {
                Image.loadCircle(
                    activity,
                    report.user.profilePhoto?.thumbnailUrl,
                    viewHolder.previewImageView
                )
                viewHolder.titleTextView.text = report.user.displayName

                viewHolder.previewImageView.setOnClickListener { view ->
                    // Open user who report this
                    if (report.user != null) openProfileById(report.user.objectId)
                }
            }

            if (report.body != null && report.body.length > 0) {
                viewHolder.descriptionTextView.visibility = View.VISIBLE
                viewHolder.descriptionTextView.text = report.body
            }

            if (report.reason != null) {
                viewHolder.typeTextView.text = getReasonText(report)
            } else {
                viewHolder.typeTextView.text = activity.getString(R.string.report)
            }

            // targetUserInfo is passed straight to the profile screen with no fetch; when it is
            // null the tap does nothing.
            viewHolder.containerRelativeLayout.setOnClickListener { view ->
                // Open the reported user
                if (report.targetUserInfo != null) {
                    NewProfileActivity.open(activity, report.targetUserInfo)
                }
            }
        }
    }

    /**
     * Matches the code exactly, including case, so "spam" gives R.string.spam; "Spam", null or any
     * other unlisted code gives "".
     */
    private fun getReasonText(report: Report): String {
        return if (report.reason == "itsAnnoyingOrBadTaste") {
            activity.getString(R.string.report_its_annoying_or_bad_taste)
        } else if (report.reason == "itsPornography") {
            activity.getString(R.string.report_its_pornography)
        } else if (report.reason == "promotesViolenceOrDamageToAPersonOrAnAnimal") {
            activity.getString(R.string.report_promotes_violence)
        } else if (report.reason == "itsFakeOrFalseNews") {
            activity.getString(R.string.report_its_fake_or_false_news)
        } else if (report.reason == "otherProblem") {
            activity.getString(R.string.other_problem)
        } else if (report.reason == "hardToUse") {
            activity.getString(R.string.the_application_is_very_difficult_to_use)
        } else if (report.reason == "iCanNotMakeFriends") {
            activity.getString(R.string.i_could_not_make_any_friends_so_far)
        } else if (report.reason == "slowAndCrash") {
            activity.getString(R.string.it_is_too_slow_or_freezes_at_times)
        } else if (report.reason == "likeApp") {
            activity.getString(R.string.i_like_the_app)
        } else if (report.reason == "notificationsAreAnnoying") {
            activity.getString(R.string.i_feel_uncomfortable_about_notifications)
        } else if (report.reason == "fakeProfile") {
            activity.getString(R.string.fake_profile)
        } else if (report.reason == "spam") {
            activity.getString(R.string.spam)
        } else if (report.reason == "pornographicContentInappropriate") {
            activity.getString(R.string.pornographic_content_or_inappropriate)
        } else if (report.reason == "insultOrHarassment") {
            activity.getString(R.string.insult_or_harassment)
        } else if (report.reason == "wrongSex") {
            activity.getString(R.string.wrong_sex)
        } else {
            ""
        }
    }

    /**
     * The dialog is shown before the lookup starts and is dismissed on both success and failure. A
     * failure shows no message, so the tap simply appears to do nothing.
     */
    private fun openProfileById(userId: String) {
        val progressDialog = activity.indeterminateProgressDialog(
            activity.getString(R.string.please_wait_a_moment),
            activity.getString(R.string.fetching_data)
        )

        progressDialog.show()

        // The user info found for the id is passed to DiscoveryController.get. Work runs on the io
        // scheduler, and results return to the main thread so the dialog and the new screen are
        // touched on the UI thread.
        val task = {
            UserInfoController.getUserInfoId(userId)
                .flatMap { DiscoveryController.get(it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // The profile screen opens before the dialog is dismissed.
                        NewProfileActivity.open(activity, it)
                        progressDialog.dismiss()
                    },
                    {
                        progressDialog.dismiss()
                    }
                )
        }

        activity.execute(task)
    }

    /**
     * Any exception while binding is logged and swallowed, so one malformed report leaves its row
     * partly filled instead of crashing the list.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        try {
            bindReport(viewHolder, position)
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * viewType is ignored, so every row uses one layout. Passing false lets RecyclerView attach
     * the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.content_reports_list_item_report,
            parent,
            false
        )

        return ReportsListReportViewHolder(view)
    }
}
