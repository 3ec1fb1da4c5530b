package com.fenranex.dating.backend.models

import android.os.Parcel
import android.os.Parcelable
import com.backend.fragment.PhotoFragment
import com.fenranex.dating.backend.base.BackendParcelable

/**
 * A photo with its thumbnail and original images; userId is null when the server leaves the
 * owner out.
 */
class Photo : BackendParcelable {

    var id: String
    var userId: String?
    var thumbnail: Image
    var original: Image
    var likesCount: Int

    constructor(data: PhotoFragment): super() {
        this.id = data.id
        this.userId = data.userId
        this.thumbnail = Image(data.thumbnail.fragments.imageFragment)
        this.original = Image(data.original.fragments.imageFragment)
        this.likesCount = data.likesCount
    }

    /**
     * Reads in the order writeToParcel writes; both images are always written.
     */
    constructor(parcel: Parcel): super() {
        this.id = parcel.readString() ?: ""
        // May read back as null, as it may be written as null.
        this.userId = parcel.readString()
        // Both images are non-null fields and always written, so a null here throws.
        this.thumbnail = parcel.readParcelable<Image>(Image::class.java.classLoader)!!
        this.original = parcel.readParcelable<Image>(Image::class.java.classLoader)!!
        this.likesCount = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.id)
        parcel.writeString(this.userId)
        parcel.writeParcelable(this.thumbnail, flags)
        parcel.writeParcelable(this.original, flags)
        parcel.writeInt(this.likesCount)
    }

    companion object CREATOR : Parcelable.Creator<Photo> {
        override fun createFromParcel(parcel: Parcel): Photo =
            Photo(parcel)

        override fun newArray(size: Int): Array<Photo?> =
            arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0
}
