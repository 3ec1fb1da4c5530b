package com.fenranex.dating.backend.models

import android.os.Parcel
import android.os.Parcelable
import com.backend.fragment.VideoFragment

/**
 * A video file with its frame size, file name and address.
 */
class Video : Parcelable {

    var id: String
    var width: Int
    var height: Int
    var name: String
    var url: String

    constructor(data: VideoFragment) {
        this.id = data.id
        this.width = data.width
        this.height = data.height
        this.name = data.name
        this.url = data.url
    }

    /**
     * Fields are read in the same order writeToParcel writes them. A string that comes back null
     * becomes "", so the properties stay non-null.
     */
    constructor(parcel: Parcel) {
        this.id = parcel.readString() ?: ""
        this.width = parcel.readInt()
        this.height = parcel.readInt()
        this.name = parcel.readString() ?: ""
        this.url = parcel.readString() ?: ""
    }

    /**
     * The order id, width, height, name, url must match the Parcel constructor. Moving or adding a
     * field on one side only shifts every later read on the other.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.id)
        parcel.writeInt(this.width)
        parcel.writeInt(this.height)
        parcel.writeString(this.name)
        parcel.writeString(this.url)
    }

    companion object CREATOR : Parcelable.Creator<Video> {
        override fun createFromParcel(parcel: Parcel): Video =
            Video(parcel)

        override fun newArray(size: Int): Array<Video?> =
            arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0
}
