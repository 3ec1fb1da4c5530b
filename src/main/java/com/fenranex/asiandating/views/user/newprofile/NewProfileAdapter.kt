/*
 * Shows a user's full profile as recycler rows, each bound by AllViewHolder from a NewProfileItem.
 * The holder first hides the optional sections. It then fills the name, the last-active line, an
 * optional native ad and the detail rows. Last comes a two-column photo grid whose photos load
 * from PhotoController on a background thread and are applied on the main thread. Of the adapter's
 * callback properties, reportUserCallback is copied into a holder when it is created, while the
 * other two are passed in on every bind. onBackPressed consumes a back press while a spotlight
 * view is shown.
 */
package com.fenranex.asiandating.views.user.newprofile

import android.annotation.SuppressLint
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.asiandating.R
import com.fenranex.asiandating.base.Application
import com.fenranex.asiandating.base.BaseActivity
import com.fenranex.asiandating.base.cloud.PhotoController
import com.fenranex.asiandating.base.cloud.models.DiscoveryUser
import com.fenranex.asiandating.databinding.ItemNewProfileAllBinding
import com.fenranex.asiandating.libs.StringHelper
import com.fenranex.asiandating.libs.ViewHelper
import com.fenranex.asiandating.libs.adapters.FullLinearRecyclerViewAdapter
import com.fenranex.asiandating.models.UserInfo
import com.fenranex.asiandating.views.gallery.newgallery.NewPhotosGalleryActivity
import com.fenranex.asiandating.views.gallery.photos.PhotosGalleryActivity
import com.wooplr.spotlight.SpotlightView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class NewProfileAdapter(activity: BaseActivity?, recyclerView: RecyclerView?) : FullLinearRecyclerViewAdapter(activity, recyclerView) {

    /**
     * Copied into each holder when it is created, so it must be set before rows are first created;
     * a later value does not reach existing holders.
     */
    var reportUserCallback: (() -> Unit)? = null
    /**
     * This and sendMessageCallback are handed to bind on every bind, so a new value applies to
     * rows as they are rebound.
     */
    var followCallback: (() -> Unit)? = null
    var sendMessageCallback: (() -> Unit)? = null

    private var spotlightView: SpotlightView? = null

    /**
     * Returns true, consuming the press, only when spotlightView exists and is shown; a touch
     * event built by ViewHelper is then dispatched to it. Any exception is dropped and the method
     * returns false.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun onBackPressed(): Boolean {
        try {
            if (spotlightView != null) {
                if (spotlightView!!.isShown) {
                    spotlightView?.dispatchTouchEvent(ViewHelper.getOnTouchMotionEvent())
                    return true
                }
            }
        } catch (e: Exception) {
        }

        return false
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every entry in items must be a NewProfileItem and every holder an AllViewHolder; these
        // casts sit outside the try, so a wrong type throws.
        val item = items[position] as NewProfileItem
        val viewHolder = holder as AllViewHolder
        // Exceptions from bind are dropped, leaving the row as far as bind got.
        try {
            viewHolder.bind(item, sendMessageCallback, followCallback)
        } catch (e: Exception) {
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemNewProfileAllBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AllViewHolder(activity, this, binding, reportUserCallback)
    }

    class AllViewHolder(val activity: BaseActivity, val adapter: NewProfileAdapter, val binding: ItemNewProfileAllBinding, private val reportUserCallback: (() -> Unit)?) : RecyclerView.ViewHolder(binding.root) {

        private var following = false

        /**
         * Another user's profile opens NewPhotosGalleryActivity by their userInfoId. When the
         * viewer is null, or userInfoId equals the viewer's objectId, PhotosGalleryActivity opens
         * by userId instead. Both receive the tapped photo id.
         */
        private fun openPhotosGallery(meUserInfo: UserInfo?, discoveryUser: DiscoveryUser, photoId: String) {
            if (meUserInfo!= null && discoveryUser.userInfoId!= meUserInfo.objectId) {
                NewPhotosGalleryActivity.openByProfile(activity, discoveryUser.userInfoId, photoId)
            } else {
                PhotosGalleryActivity.openProfilePhotos(activity, discoveryUser.userId, photoId)
            }
        }

        /**
         * True gives the filled badge background, white text and the unfollow label; false gives
         * the bordered background, badge-coloured text and the follow label.
         */
        @SuppressLint("ResourceAsColor")
        private fun updateFollowButton(following: Boolean) {
            if (following) {
                binding.followButton.setBackgroundResource(R.drawable.background_full_rectanble_color_badge)
                binding.followerButtonTextView.setTextColor(ContextCompat.getColor(activity, R.color.colorWhite))
                binding.followerButtonTextView.setText(R.string.unfollow)
            } else {
                binding.followButton.setBackgroundResource(R.drawable.background_border_rectangle_color_badge)
                binding.followerButtonTextView.setTextColor(ContextCompat.getColor(activity, R.color.colorBadge))
                binding.followerButtonTextView.setText(R.string.follow)
            }
        }

        /**
         * Reveals a detail section and fills its shared row layout. Sections
         * are only ever shown here; bind hides the optional ones first.
         */
        private fun showDetailRow(itemView: View, layoutId: Int, rowId: Int, icon: Int, title: String, value: String?) {
            val layout = itemView.findViewById<LinearLayout>(layoutId)
            val row = itemView.findViewById<RelativeLayout>(rowId)
            layout.visibility = View.VISIBLE
            // Title, value and icon are looked up inside the row, so every section's row must
            // contain these three ids.
            row.findViewById<TextView>(R.id.titleTextView).text = title
            row.findViewById<TextView>(R.id.valueTextView).text = value
            row.findViewById<ImageView>(R.id.iconImageView).setImageResource(icon)
        }

        /**
         * Like showDetailRow but with no value or icon. The click listener goes on the whole
         * section layout and calls the callback the holder got at creation, doing nothing if it
         * was null.
         */
        private fun showReportRow(itemView: View, layoutId: Int, rowId: Int, title: String) {
            val layout = itemView.findViewById<LinearLayout>(layoutId)
            val row = itemView.findViewById<RelativeLayout>(rowId)
            layout.visibility = View.VISIBLE
            row.findViewById<TextView>(R.id.titleTextView).text = title
            layout.setOnClickListener {
                reportUserCallback?.invoke()
            }
        }

        /**
         * Rows are shown only when their data exists, except children and report, which always
         * appear. Optional rows are hidden first so a recycled holder does not keep rows from a
         * previous user.
         */
        fun bind(item: NewProfileItem, sendMessageCallback: (() -> Unit)?, followCallback: (() -> Unit)?) {

            val discoveryUser = item.discoveryUser

            // Children and report sections are not reset here because every bind shows them.
            binding.lastActiveAtTextView.visibility = View.GONE
            binding.nativeAdContainer.visibility = View.GONE
            itemView.findViewById<LinearLayout>(R.id.locationContainer).visibility = View.GONE
            itemView.findViewById<LinearLayout>(R.id.maritalStatusContainer).visibility = View.GONE
            itemView.findViewById<LinearLayout>(R.id.lookingForContainer).visibility = View.GONE
            itemView.findViewById<LinearLayout>(R.id.occupationContainer).visibility = View.GONE
            itemView.findViewById<LinearLayout>(R.id.educationContainer).visibility = View.GONE

            // For example, displayName "Mai" with age 27 gives "Mai, 27"; with no age the name
            // stands alone.
            var displayName = item.discoveryUser.displayName
            if (item.discoveryUser.age != null) {
                displayName += ", ${item.discoveryUser.age}"
            }
            binding.displayNameTextView.text = displayName
            Log.e("Err", "discoveryUser.lastActiveAt: ${discoveryUser.lastActiveAt}")
            // With no lastActiveAt the line stays hidden; online users show "online"
            // instead of a relative time.
            if (discoveryUser.lastActiveAt != null) {
                var last: String
                val lastActive = activity.getString(R.string.last_connection_at_time)
                if (discoveryUser.online) {
                    last = activity.getString(R.string.online)
                } else {
                    // prettyTime's relative text for lastActiveAt replaces the {time} placeholder.
                    // prettyTime must be set, since !! throws otherwise and the rest of bind is
                    // skipped.
                    val format = Application.instance.prettyTime!!.format(discoveryUser.lastActiveAt)
                    last = lastActive.replace("{time}", format)
                }
                binding.lastActiveAtTextView.text = last
                binding.lastActiveAtTextView.visibility = View.VISIBLE
            }

            // The container is shown only when the item carries an ad, which is then given the
            // container to show in.
            if (item.nativeAd != null) {
                binding.nativeAdContainer.visibility = View.VISIBLE
                item.nativeAd.show(binding.nativeAdContainer)
            }

            // Country "Japan" with distance 12 gives "Japan", a spaced middle dot, then number_km
            // with {number} set to 12. With no country, only the distance part remains and no
            // separator is added. A distance of 0 still appears because only null is skipped. With
            // neither value the string is empty and the section stays hidden.
            val location = discoveryUser.country.let {
                var location = ""
                if (discoveryUser.country != null) {
                    location += "${discoveryUser.country}"
                }
                val distance = item.distance
                if (distance != null) {
                    if (location.isNotEmpty()) {
                        location += " " + activity.getString(R.string.middle_dot) + " "
                    }
                    location += activity.getString(R.string.number_km).replace("{number}", distance.toString())
                }
                location
            }
            if (location.isNotEmpty()) {
                showDetailRow(itemView, R.id.locationContainer, R.id.locationItem, R.drawable.ic_location_on_white_24dp, activity.getString(R.string.location), location)
            }

            val maritalStatus = UserInfo.getMaritalStatusNameByValue(discoveryUser.maritalStatus)
            // The name looked up from the stored value is shown only when it is not blank; it is
            // looked up again for display.
            if (maritalStatus !=null && !maritalStatus.isNullOrBlank()) {
                showDetailRow(itemView, R.id.maritalStatusContainer, R.id.maritalStatusItem, R.drawable.draw_wedding_rings, activity.getString(R.string.marital_status), UserInfo.getMaritalStatusNameByValue(discoveryUser.maritalStatus))
            }

            if (discoveryUser.lookingForRelationship != null) {
                showDetailRow(itemView, R.id.lookingForContainer, R.id.lookingForItem, R.drawable.draw_looking_for, activity.getString(R.string.i_am_looking_for), UserInfo.getLookingForRelationshipNameByValue(discoveryUser.lookingForRelationship!!))
            }

            // Occupation is only checked for null, so an empty string still shows the row, unlike
            // education below, which needs non-whitespace text.
            if (discoveryUser.occupation != null) {
                showDetailRow(itemView, R.id.occupationContainer, R.id.occupationItem, R.drawable.draw_occupation, activity.getString(R.string.occupation), discoveryUser.occupation)
            }

            if (discoveryUser.education != null) {
                if (discoveryUser.education!!.trim().isNotEmpty()) {
                    showDetailRow(itemView, R.id.educationContainer, R.id.educationItem, R.drawable.draw_education, activity.getString(R.string.education), discoveryUser.education)
                }
            }

            showDetailRow(itemView, R.id.childrenContainer, R.id.childrenItem, R.drawable.draw_children, activity.getString(R.string.children), StringHelper.booleanToStringLocalized(discoveryUser.children))

            // Shown on every bind; tapping it goes through reportUserCallback.
            showReportRow(itemView, R.id.reportUserContainer, R.id.reportUserItem, activity.getString(R.string.report_user))

            // Each bind builds a new layout manager and photos adapter, so a recycled holder drops
            // the previous user's photos at once. A request from an earlier bind that is still
            // running only fills its own, now detached, adapter.
            binding.profilePhotosRecyclerView.layoutManager = GridLayoutManager(activity, 2)
            val gallerryAdapter = NewProfilePhotosAdapter(activity, binding.profilePhotosRecyclerView)
            gallerryAdapter.onPhotoClickListener = {
                openPhotosGallery(item.meUserInfo, discoveryUser, it.id)
            }
            binding.profilePhotosRecyclerView.adapter = gallerryAdapter

            // The query runs on the io scheduler and results arrive on the main thread, where the
            // adapter may be updated. The subscription is handed to the activity through
            // addDisposable. Errors are ignored, which leaves the grid empty.
            activity.addDisposable(PhotoController.findDiscoveryUserProfilePhotos(discoveryUser.userInfoId, 0)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // Each returned photo is wrapped as a NewProfilePhotoItem, and the list
                        // replaces the grid's data.
                        val dataSet = it.map {
                            NewProfilePhotoItem(it)
                        }
                        gallerryAdapter.updateDataSet(dataSet)
                    }, {

                    }))
        }
    }

}
