package com.fenranex.ads.sdk.libs

import android.view.View
import android.widget.ImageView

/**
 * Sizes a preview image view to the image's ratio (width x height): as wide as the view (or its
 * parent, before the view has a width), and no taller than maxHeightDp.
 */
class AdPreviewImageFitResizer(
    private val imageView: ImageView,
    private val maxHeightDp: Int,
    private val width: Int,
    private val height: Int
) {

    fun resize() {
        // Unknown or zero dimensions leave the view unchanged and avoid dividing by zero.
        if (width <= 0 || height <= 0) {
            return
        }
        val maxHeight = (maxHeightDp * imageView.resources.displayMetrics.density).toInt()
        var finalWidth = imageView.width
        if (finalWidth <= 0) {
            finalWidth = (imageView.parent as? View)?.width ?: 0
        }
        // E.g. width 1080 and image 1024 x 500 give height 527; with maxHeight 400 it becomes 400
        // high and 819 wide.
        var finalHeight = finalWidth * height / width
        // With no known width the height falls back to maxHeight and the width follows the ratio.
        if (finalWidth <= 0 || finalHeight > maxHeight) {
            finalHeight = maxHeight
            finalWidth = maxHeight * width / height
        }
        imageView.layoutParams.width = finalWidth
        imageView.layoutParams.height = finalHeight
        imageView.requestLayout()
    }
}
