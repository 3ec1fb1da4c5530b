/*
 * Holds an image URL with its width and height, built from an ImageFragment or restored from a
 * Parcel.
 */
package com.fenranex.dating.backend.models

import android.os.Parcel
import android.os.Parcelable
import com.backend.fragment.ImageFragment

/**
 * Implements Parcelable directly, so it writes only a string and two ints and uses none of the
 * shared date or boolean helpers.
 */
class Image : Parcelable {

    var url: String
    var width: Int
    var height: Int

    constructor(image: ImageFragment) {
        this.url = image.url
        this.width = image.width
        this.height = image.height
    }

    constructor(parcel: Parcel) {
        // A null string from the parcel becomes empty so url stays non-null; width and height then
        // follow in write order.
        this.url = parcel.readString() ?: ""
        this.width = parcel.readInt()
        this.height = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.url)
        parcel.writeInt(this.width)
        parcel.writeInt(this.height)
    }

    companion object CREATOR : Parcelable.Creator<Image> {
        override fun createFromParcel(parcel: Parcel): Image =
            Image(parcel)

        override fun newArray(size: Int): Array<Image?> =
            arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0
}
