// Stand-in for TelegramGallery's com.tangxiaolv.telegramgallery.GalleryConfig (not served by any registry): only the members this app calls.
package com.tangxiaolv.telegramgallery

import java.io.Serializable

/** What GalleryActivity may return: at most limitPickPhoto photos, none of filterMimeTypes. */
class GalleryConfig private constructor(
    val limitPickPhoto: Int,
    val singlePhoto: Boolean,
    val filterMimeTypes: Array<String>
) : Serializable {

    class Build {
        private var limitPickPhoto = 9
        private var singlePhoto = false
        private var filterMimeTypes = emptyArray<String>()

        fun limitPickPhoto(limit: Int) = apply { limitPickPhoto = limit }
        fun singlePhoto(single: Boolean) = apply { singlePhoto = single }
        fun filterMimeTypes(mimeTypes: Array<String>) = apply { filterMimeTypes = mimeTypes }
        fun build() = GalleryConfig(limitPickPhoto, singlePhoto, filterMimeTypes)
    }
}
