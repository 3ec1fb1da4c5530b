/*
 * Holds the views of one row in the liked-me list, looked up by id once when the holder is created
 * so binding code can set them directly. Besides the photo, title and subtitle, the row has a
 * friendship request button with its own label and progress bar.
 */
package com.fenranex.asiandating.views.home.sections.fragments.notifications.liked

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.asiandating.R

class LikedMeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var mContainerRelativeLayout: RelativeLayout = view.findViewById(R.id.container_linear_layout)

    var mProfilePhotoImageView: ImageView = view.findViewById(R.id.profile_photo_image_view)

    var mTitleTextView: TextView = view.findViewById(R.id.title_text_view)

    var mSubtitleTextView: TextView = view.findViewById(R.id.subtitle_text_view)

    var mRequestFriendshipButton: RelativeLayout = view.findViewById(R.id.friendshipRequestButton)

    var mRequestFriendshipButtonTextView: TextView = view.findViewById(R.id.friendshipRequestButtonTextView)

    var mRequestFriendshipButtonProgressBar: ProgressBar = view.findViewById(R.id.friendshipRequestButtonProgressBar)
}
