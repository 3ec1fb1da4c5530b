package com.fenranex.dating.backend.models

import android.os.Parcel
import android.os.Parcelable
import com.backend.fragment.LocationFragment

/**
 * Distance to a user with the user's country and city, either of which may be unknown.
 */
class Location : Parcelable {

    var distance: Int
    var country: String?
    var city: String?

    constructor(data: LocationFragment) {
        this.distance = data.distance
        this.country = data.country
        this.city = data.city
    }

    /**
     * Must read in writeToParcel's order: distance, country, city. Country and city may read back
     * as null.
     */
    constructor(parcel: Parcel) {
        this.distance = parcel.readInt()
        this.country = parcel.readString()
        this.city = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(this.distance)
        parcel.writeString(this.country)
        parcel.writeString(this.city)
    }

    companion object CREATOR : Parcelable.Creator<Location> {
        override fun createFromParcel(parcel: Parcel): Location =
            Location(parcel)

        override fun newArray(size: Int): Array<Location?> =
            arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0
}
