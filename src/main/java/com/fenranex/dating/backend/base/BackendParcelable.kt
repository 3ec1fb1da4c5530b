/*
 * Base class for Parcelable backend models that provides paired helpers to write and read
 * booleans, dates and optional ints. Parcel data is sequential, so the read helpers must be called
 * in the same order as the matching write helpers.
 */
package com.fenranex.dating.backend.base

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.DateTime

abstract class BackendParcelable: Parcelable {
    fun readBooleanFromParcel(parcel: Parcel) = parcel.readInt() == 1

    fun readDateTimeFromParcel(parcel: Parcel): DateTime = DateTime.parse(parcel.readString())

    /**
     * A null string written by writeOptionalDateTimeToParcel reads back as null and is not parsed.
     */
    fun readOptionalDateTimeFromParcel(parcel: Parcel) = parcel.readString()?.let { DateTime.parse(it) }

    /**
     * -1 marks null, so a real value of -1 reads back as null.
     */
    fun readOptionalIntFromParcel(parcel: Parcel) = parcel.readInt().let { if (it != -1) it else null }

    fun writeBooleanToParcel(
        parcel: Parcel,
        value: Boolean
    ) = parcel.writeInt(if (value) 1 else 0)

    fun writeDateTimeToParcel(
        parcel: Parcel,
        value: DateTime
    ) = parcel.writeString(value.toString())

    fun writeOptionalDateTimeToParcel(
        parcel: Parcel,
        value: DateTime?
    ) = parcel.writeString(value?.toString())

    fun writeOptionalIntToParcel(parcel: Parcel, value: Int?) = parcel.writeInt(value ?: -1)
}
