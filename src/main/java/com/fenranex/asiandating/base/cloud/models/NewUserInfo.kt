/*
 * Holds a user's id, gender string and optional age, built from a GraphQL user fragment or
 * restored from a Parcel. Writing to and reading from a Parcel use the same field order, and a
 * null age travels as -1, which the init check turns back into null.
 */
package com.fenranex.asiandating.base.cloud.models

import android.os.Parcel
import android.os.Parcelable
import com.fenranex.asiandating.graphql.fragment.UserInfoFullFieldsFragment

class NewUserInfo private constructor(
    val id: String,
    private val gender : String,
    var age: Int?
) : Parcelable {
    enum class Gender {
        Male, Female
    }

    constructor(data: UserInfoFullFieldsFragment) : this(
        id = data.id,
        gender = data.gender,
        age = data.age
    ) {
    }

    /**
     * This runs inside the primary constructor, so both secondary constructors pass through it
     * before returning.
     */
    init {
        sanitizeAge()
    }

    /**
     * Reads id, gender and age in the order writeToParcel writes them. A missing string becomes
     * empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt()
    ) {
    }

    // -1 is the parcel marker for a missing age
    private fun sanitizeAge() {
        if (age == -1 || age == null) age = null
    }

    fun gender() : NewUserInfo.Gender {
        // Only the exact lowercase "male" gives Male. Every other value, including "Male" or an
        // empty string, gives Female.
        return if (gender == "male") NewUserInfo.Gender.Male else NewUserInfo.Gender.Female
    }



    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(gender)
        parcel.writeInt(age ?: -1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NewUserInfo> {
        override fun createFromParcel(parcel: Parcel): NewUserInfo {
            return NewUserInfo(parcel)
        }

        override fun newArray(size: Int): Array<NewUserInfo?> {
            return arrayOfNulls(size)
        }
    }
}
