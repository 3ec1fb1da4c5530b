package com.fenranex.asiandating.libs

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition

/**
 * Loads images with Glide. Every callback runs on the main thread. onLoadComplete runs only when
 * the image is ready, so a failed load never calls it.
 */
object Image {

    @JvmOverloads
    fun load(context: Context, url: String?, imageView: ImageView, onLoadComplete: (() -> Unit)? = null) {
        // Glide.with ties the request to the lifecycle of context.
        Glide.with(context).load(url).notifyReady(onLoadComplete).into(imageView)
    }

    @JvmOverloads
    fun load(context: Context, @DrawableRes resId: Int, imageView: ImageView, onLoadComplete: (() -> Unit)? = null) {
        Glide.with(context).load(resId).notifyReady(onLoadComplete).into(imageView)
    }

    @JvmOverloads
    fun loadCircle(context: Context, url: String?, imageView: ImageView, onLoadComplete: (() -> Unit)? = null) {
        // Once a transformation is set, Glide skips the crop it would take from the view's
        // scaleType. The circle does its own center crop.
        Glide.with(context).load(url).transform(CircleTransform()).notifyReady(onLoadComplete).into(imageView)
    }

    /**
     * Center-crops the image to a notification large icon square. A failed load hands over null.
     */
    fun getSquareBitmap(context: Context, url: String?, callback: (Bitmap?) -> Unit) {
        val resources = context.resources
        val width = resources.getDimensionPixelSize(android.R.dimen.notification_large_icon_width)
        val height = resources.getDimensionPixelSize(android.R.dimen.notification_large_icon_height)
        val size = Math.min(width, height)
        // A sized CustomTarget makes Glide decode and crop to exactly size by size. Example: a 64
        // x 48 px icon gives a 48 x 48 bitmap.
        Glide.with(context).asBitmap().load(url).centerCrop().into(object : CustomTarget<Bitmap>(size, size) {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                callback(resource)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                callback(null)
            }

            // Nothing is held here, so there is nothing to drop when Glide clears the request.
            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    /**
     * Hands over the bitmap at its own size. A failed load calls nothing.
     */
    fun downloadBitmap(context: Context, url: String?, callback: (Bitmap) -> Unit) {
        // With no size given, CustomTarget asks for the original dimensions. Without an
        // onLoadFailed override, a failure stays silent.
        Glide.with(context).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                callback(resource)
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    /**
     * Adds no listener when onLoadComplete is null. Both methods return false, so Glide still sets
     * the image or the error drawable on the target itself.
     */
    private fun <T> RequestBuilder<T>.notifyReady(onLoadComplete: (() -> Unit)?): RequestBuilder<T> {
        if (onLoadComplete == null) return this
        return listener(object : RequestListener<T> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<T>?, isFirstResource: Boolean): Boolean {
                return false
            }

            override fun onResourceReady(resource: T, model: Any?, target: Target<T>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                onLoadComplete()
                return false
            }
        })
    }
}
