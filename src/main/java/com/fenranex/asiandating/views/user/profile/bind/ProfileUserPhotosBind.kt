/*
 * Binds the profile's photo preview section: a three-column grid, a "view all" entry, and taps
 * that open the photo gallery. Container visibility follows the user's profilePhotosCount. A
 * coroutine on the main dispatcher then fetches up to three photos for the shown user. It fills
 * the grid adapter created in this bind and only then attaches item clicks.
 */
package com.fenranex.asiandating.views.user.profile.bind

import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.fenranex.asiandating.base.BaseActivity
import com.fenranex.asiandating.models.User
import com.fenranex.asiandating.views.gallery.photos.PhotosGalleryActivity
import com.fenranex.asiandating.views.myphotos.MyPhotosAdapter
import com.fenranex.asiandating.views.myphotos.MyPhotosItem
import com.fenranex.asiandating.views.user.profile.ProfileAdapter
import com.fenranex.asiandating.views.user.profile.viewholder.ProfileUserPhotosViewHolder
import com.fenranex.dating.backend.models.Photo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object ProfileUserPhotosBind {

  private fun onPhotoClick(activity: BaseActivity?, user: User, photo: Photo) {
    // Opens the gallery positioned at the tapped photo's id.
    PhotosGalleryActivity.openProfilePhotos(activity!!, user.objectId, photo.id)
  }

  private fun onViewAllPhotosClick(activity: BaseActivity?, user: User, view: View) {
    // Passes no photo id, so the gallery opens on the user's photos without a chosen starting
    // photo.
    PhotosGalleryActivity.openProfilePhotos(activity!!, user.objectId, null)
  }

  fun onBind(
      activity: BaseActivity?,
      profileAdapter: ProfileAdapter?,
      holder: ProfileUserPhotosViewHolder,
      user: User
  ) {
    holder.mViewAllPhotosContainerRelativeLayout.setOnClickListener { view ->
      onViewAllPhotosClick(activity, user, view)
    }
    // Three columns, matching the three-photo preview fetched below.
    holder.mProfilePhotosRecyclerView.layoutManager = GridLayoutManager(activity, 3)

    val myPhotosAdapter = MyPhotosAdapter(activity, holder.mProfilePhotosRecyclerView)
    holder.mProfilePhotosRecyclerView.adapter = myPhotosAdapter
    if (user.profilePhotosCount > 0) {
      holder.mProfilePhotosContainerRelativeLayout.visibility = View.VISIBLE
    }
    // "View all" appears only when there are more photos than the three-item preview can hold.
    if (user.profilePhotosCount > 3) {
      holder.mViewAllPhotosContainerRelativeLayout.visibility = View.VISIBLE
    }

    // Loads the first three profile photos as a preview
    GlobalScope.launch(Dispatchers.Main) {
      val photos = try {
        // A failed request ends the coroutine silently, leaving the grid empty; a null activity or
        // backend also yields an empty list.
        // The photos are the shown user's, found through that user's UserInfo id.
        activity?.backendManager?.backend()?.let { backend ->
          backend.photo.discoveryUserProfilePhotos(backend.userInfo.userInfoIdByUserId(user.objectId), 0, 3)
        }
      } catch (exception: Exception) {
        return@launch
      }
      try {
        val imageItems = photos?.map { complata ->
          MyPhotosItem(complata)
        }
        // A null result, whether from no activity or no backend, clears the grid to an empty list.
        myPhotosAdapter.updateDataSet(imageItems ?: emptyList<MyPhotosItem>())
        // Attached only after data arrives, so item taps open the gallery at the chosen photo.
        myPhotosAdapter.setOnItemClickListener{ photo ->
          onPhotoClick(activity, user, photo)
        }
      } catch (exception: java.lang.Exception) {
      }
    }
  }
}
