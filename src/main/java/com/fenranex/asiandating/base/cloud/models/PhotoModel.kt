/*
 * Carries one photo's id, thumbnail and original URLs, original size and like count. It is filled
 * from a GraphQL photo fragment through init, or restored from a Parcel. writeToParcel and the
 * Parcel constructor must keep the same field order, and a null width or height travels as -1.
 */
package com.fenranex.asiandating.base.cloud.models

import android.os.Parcel
import android.os.Parcelable
import com.fenranex.asiandating.graphql.fragment.PhotoFieldsFragment

class PhotoModel : Parcelable {

    var id = ""
    var thumbnailUrl: String? = null
    var originalUrl: String? = null
    var originalWidth: Int? = null
    var originalHeight: Int? = null
    var likesCount: Int = 0

    constructor(id: String) {
        this.id = id
    }

    constructor(parcel: Parcel) {
        id = parcel.readString() ?: ""
        thumbnailUrl = parcel.readString()
        originalUrl = parcel.readString()
        // original width and height, with -1 read back as null
        originalWidth = parcel.readInt().takeIf { it != -1 }
        originalHeight = parcel.readInt().takeIf { it != -1 }
        // Read last to match writeToParcel. It needs no null marker because likesCount is never
        // null.
        likesCount = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(thumbnailUrl)
        parcel.writeString(originalUrl)
        // A stored width of -1 would also read back as null, the same as a missing width.
        parcel.writeInt(originalWidth ?: -1)
        parcel.writeInt(originalHeight ?: -1)
        parcel.writeInt(likesCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PhotoModel> {
        override fun createFromParcel(parcel: Parcel): PhotoModel {
            return PhotoModel(parcel)
        }

        override fun newArray(size: Int): Array<PhotoModel?> {
            return arrayOfNulls(size)
        }

        /**
         * Any field that is null in the fragment keeps its default, so the URLs and size stay null
         * and likesCount stays 0. For example, a fragment with only an id and likesCount 5 gives
         * null URLs and size with likesCount 5.
         */
        fun init(data: PhotoFieldsFragment) : PhotoModel {
            val model = PhotoModel(data.id)

            data.thumbnailUrl?.let {
                model.thumbnailUrl = it
            }

            data.originalUrl?.let {
                model.originalUrl = it
            }

            data.originalWidth?.let {
                model.originalWidth = it
            }

            data.originalHeight?.let {
                model.originalHeight = it
            }

            data.likesCount?.let {
                model.likesCount = it
            }

            return model
        }
    }

}
