package com.fenranex.dating.backend.models

import android.os.Parcel
import android.os.Parcelable
import com.backend.fragment.MessageFragment
import com.fenranex.dating.backend.base.BackendParcelable
import org.joda.time.DateTime

/**
 * A conversation message; type is "text", "photo" or "video", and photo or video is set only for
 * the matching type.
 */
class Message : BackendParcelable {

    var id: String
    var conversationId: String
    var type: String
    var userId: String
    var body: String?
    var photo: Photo?
    var video: Video?
    var createdAt: DateTime
    var updatedAt: DateTime

    constructor(data: MessageFragment): super() {
        this.id = data.id
        this.conversationId = data.conversationId
        this.type = data.type
        this.userId = data.userId
        this.body = data.body
        // Left null when the fragment has no photo; the same holds for the video.
        this.photo = data.photo?.let { Photo(it.fragments.photoFragment) }
        this.video = data.video?.let { Video(it.fragments.videoFragment) }
        this.createdAt = data.createdAt
        this.updatedAt = data.updatedAt
    }

    /**
     * Reads in the order writeToParcel writes; the optional photo and video read back as null.
     */
    constructor(parcel: Parcel): super() {
        // readString is typed nullable. The fallback only satisfies the non-null field, since a
        // non-null id is always written.
        this.id = parcel.readString() ?: ""
        this.conversationId = parcel.readString() ?: ""
        this.type = parcel.readString() ?: ""
        this.userId = parcel.readString() ?: ""
        this.body = parcel.readString()
        // A null written by writeParcelable reads back as null here.
        this.photo = parcel.readParcelable<Photo>(Photo::class.java.classLoader)
        this.video = parcel.readParcelable<Video>(Video::class.java.classLoader)
        this.createdAt = readDateTimeFromParcel(parcel)
        this.updatedAt = readDateTimeFromParcel(parcel)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.id)
        parcel.writeString(this.conversationId)
        parcel.writeString(this.type)
        parcel.writeString(this.userId)
        parcel.writeString(this.body)
        // The order here is the one the parcel constructor reads; changing one means changing the
        // other.
        parcel.writeParcelable(this.photo, flags)
        parcel.writeParcelable(this.video, flags)
        writeDateTimeToParcel(parcel, this.createdAt)
        writeDateTimeToParcel(parcel, this.updatedAt)
    }

    companion object CREATOR : Parcelable.Creator<Message> {
        override fun createFromParcel(parcel: Parcel): Message =
            Message(parcel)

        override fun newArray(size: Int): Array<Message?> =
            arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0
}
