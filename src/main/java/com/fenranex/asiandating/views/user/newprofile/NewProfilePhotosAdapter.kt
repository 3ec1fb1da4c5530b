/*
 * Shows profile photos in a grid. onBindViewHolder treats each item as a NewProfilePhotoItem, and
 * PhotoViewHolder loads that photo's original URL into the image view and sends clicks to
 * onPhotoClickListener. The listener is copied into each holder when the holder is created, so it
 * has to be set before the RecyclerView builds its holders. Holders made earlier keep whatever
 * value the listener had at that time.
 */
package com.fenranex.asiandating.views.user.newprofile

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.asiandating.base.BaseActivity
import com.fenranex.asiandating.databinding.ItemNewProfilePhotoBinding
import com.fenranex.asiandating.libs.Image
import com.fenranex.asiandating.libs.Logger
import com.fenranex.asiandating.libs.adapters.FullGridRecyclerViewAdapter
import com.fenranex.dating.backend.models.Photo

class NewProfilePhotosAdapter(activity : BaseActivity?, recyclerView: RecyclerView?)
    : FullGridRecyclerViewAdapter(activity, recyclerView)
{
    var onPhotoClickListener : ((photo: Photo) -> Unit)? = null

    class PhotoViewHolder(
        val context: Context,
        val binding: ItemNewProfilePhotoBinding,
        val listener: ((photo: Photo) -> Unit)?
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The image view is shown and the progress bar hidden only inside the load-complete
         * callback, so the spinner stays visible until the photo has loaded.
         */
        fun bind(photo : Photo, position : Int) {
            Image.load(
                context,
                photo.original.url,
                binding.profilePhotoImageView,
                onLoadComplete = {
                    binding.profilePhotoImageView.visibility = View.VISIBLE
                    binding.progressBar.progressBar.visibility = View.INVISIBLE
                }
            )
            // Even positions show the right divider line and odd positions hide it: position 0
            // shows it, 1 hides it and 2 shows it again.
            binding.rightDividerLine.visibility = if ((position % 2) == 0) { View.VISIBLE } else { View.GONE }
            binding.profilePhotoImageView.setOnClickListener { onPhotoClicked(this, photo, it) }
        }

        private fun onPhotoClicked(
            holder: PhotoViewHolder,
            photo: Photo,
            view: View
        ) {
            holder.listener?.invoke(photo)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            ItemNewProfilePhotoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PhotoViewHolder(parent.context, binding, onPhotoClickListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Both casts are outside the try, so only exceptions thrown inside bind are caught and
        // logged.
        val viewHolder = holder as PhotoViewHolder
        val data = items[position] as NewProfilePhotoItem
        try {
            viewHolder.bind(data.photo, position)
        } catch (e: Exception) {
            Logger.error(e)
        }
    }
}
