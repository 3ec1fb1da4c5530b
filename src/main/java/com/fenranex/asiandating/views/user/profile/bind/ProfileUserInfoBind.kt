/*
 * Fills the profile header card for a shown user from the ProfileItem and that user. The photo is
 * sized to the list's width minus the card margins, then loaded and opens the gallery when tapped.
 * The last-active line starts hidden. For a logged-in viewer it shows only after the viewer's own
 * UserInfo loads without error and the viewer's own setting allows it. For anyone else it depends
 * on the shown user's setting alone. The location row shows city, distance and a dot divider only
 * for the parts that the item's discoveryUser has.
 */
package com.fenranex.asiandating.views.user.profile.bind

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.parse.ParseException
import com.fenranex.asiandating.R
import com.fenranex.asiandating.base.Application
import com.fenranex.asiandating.base.BaseActivity
import com.fenranex.asiandating.libs.Image
import com.fenranex.asiandating.libs.RecyclerViewImageFitResizer
import com.fenranex.asiandating.models.User
import com.fenranex.asiandating.models.UserInfo
import com.fenranex.asiandating.views.gallery.photos.PhotosGalleryActivity
import com.fenranex.asiandating.views.user.profile.ProfileAdapter
import com.fenranex.asiandating.views.user.profile.ProfileItem
import com.fenranex.asiandating.views.user.profile.viewholder.ProfileUserInfoViewHolder

object ProfileUserInfoBind {

  private fun onProfilePhotoClick(activity: BaseActivity, user: User, view: View) {
    // Opens the gallery on the user's own photos, starting at the current profile photo's id.
    PhotosGalleryActivity.openProfilePhotos(activity, user.objectId, user.profilePhoto!!.objectId)
  }

  private fun onUserInfoLoaded(
      activity: BaseActivity,
      viewHolder: ProfileUserInfoViewHolder,
      userInfo: UserInfo,
      user: User,
      myUserInfo: UserInfo,
      e: ParseException?
  ) {
    // Only shown when the logged user also shares their own last activity
    if (e == null && myUserInfo.settingsShowLastActiveAt) {
      // Runs inside the asynchronous getUserInfo callback. A non-null error or the viewer's own
      // setting being off leaves the container in the GONE state from onBind.
      setLastActiveAt(activity, viewHolder, userInfo, user)
    }
  }

  private fun setLastActiveAt(
      activity: BaseActivity,
      viewHolder: ProfileUserInfoViewHolder,
      userInfo: UserInfo,
      user: User
  ) {

    // If the shown user hides their activity, nothing changes here and the container stays as
    // onBind left it.
    if (userInfo.settingsShowLastActiveAt) {
      val lastConnection = activity.getString(R.string.last_connection_at_time)
      var lastConnectionString = ""
      // Being online takes precedence over the timestamp: the text is just the online string, and
      // lastActiveAt is not read.
      if (userInfo.isOnline) {
        lastConnectionString = activity.getString(R.string.online)
      } else {
        val formatter = Application.instance.prettyTime
        val lastConnectionStringTime = formatter!!.format(userInfo.lastActiveAt)
        // The "{time}" placeholder in the localized template is replaced with the formatter's text
        // for lastActiveAt.
        lastConnectionString = lastConnection.replace("{time}", lastConnectionStringTime)
      }
      viewHolder.mLastActiveAtTextView.text = lastConnectionString
      viewHolder.mLastActiveAtContainerRelativeLayout.visibility = View.VISIBLE
    }
  }

  fun onBind(
      activity: BaseActivity,
      recyclerView: RecyclerView,
      profileAdapter: ProfileAdapter,
      item: ProfileItem,
      user: User,
      viewHolder: ProfileUserInfoViewHolder
  ) {
    val userInfo = item.userInfo
    // Sizes the image view from the photo's original width and height, with the side margin set to
    // twice the card_margin dimension.
    RecyclerViewImageFitResizer(
            recyclerView,
            viewHolder.mProfilePhotoImageView,
            user.profilePhoto!!.originalWidth,
            user.profilePhoto!!.originalHeight
        )
        .setMarginSideSize(Application.instance.resources.getDimensionPixelSize(R.dimen.card_margin) * 2)
        .resize()
    viewHolder.mProfilePhotoImageView.visibility = View.INVISIBLE
    Image.load(activity, user.profilePhoto!!.originalUrl, viewHolder.mProfilePhotoImageView)
    viewHolder.mProfilePhotoImageView.visibility = View.VISIBLE
    viewHolder.mProfilePhotoImageView.setOnClickListener { view ->
      onProfilePhotoClick(activity, user, view)
    }
    viewHolder.mDisplayNameTextView.text = user.displayName
    // Reset on every bind so a recycled holder never keeps the previous user's last-active line.
    // Only setLastActiveAt makes it visible again.
    viewHolder.mLastActiveAtContainerRelativeLayout.visibility = View.GONE
    if (User.isLogged) {
      User.loggedUser!!.getUserInfo { myUserInfo, e ->
        onUserInfoLoaded(activity, viewHolder, userInfo, user, myUserInfo, e)
      }
    } else {
      setLastActiveAt(activity, viewHolder, userInfo, user)
    }
    // For example, profilePhotosCount 4 gives "1 / 5", counting the current profile photo as the
    // first of count + 1.
    val strPhotoCount = "1 / " + (user.profilePhotosCount + 1)
    viewHolder.mPhotosCountTextView.text = strPhotoCount

    // Every location view is hidden first, then shown again only for data present. This keeps
    // recycled holders from showing stale location parts.
    viewHolder.mLocationContainer.visibility = View.GONE
    viewHolder.mCityTextView.visibility = View.GONE
    viewHolder.mDistanceTextView.visibility = View.GONE
    viewHolder.mLocationDotDividerTextView.visibility = View.GONE

    val discoveryUser = item.discoveryUser
    if (discoveryUser != null) {
      val thereIsPlace = discoveryUser.getPlace() != null
      val thereIsDistance = discoveryUser.distance != null
      // Example: a place with a null distance shows the container and city, while the divider and
      // distance stay GONE.
      if (thereIsPlace || thereIsDistance) {
        viewHolder.mLocationContainer.visibility = View.VISIBLE
      }
      if (thereIsPlace && thereIsDistance) {
        viewHolder.mLocationDotDividerTextView.visibility = View.VISIBLE
      }
      if (thereIsPlace) {
        viewHolder.mCityTextView.text = discoveryUser.getPlace()
        viewHolder.mCityTextView.visibility = View.VISIBLE
      }
      if (thereIsDistance) {
        val numberKM = activity.getString(R.string.number_km)
        // The "{number}" placeholder takes the distance's string form, so a distance of 12 fills
        // in "12".
        val numberKMStr = numberKM.replace("{number}", "" + discoveryUser.distance)
        viewHolder.mDistanceTextView.text = numberKMStr
        viewHolder.mDistanceTextView.visibility = View.VISIBLE
      }
    }
  }
}
