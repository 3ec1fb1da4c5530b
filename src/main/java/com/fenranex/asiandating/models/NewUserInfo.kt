/*
 * Holds a user's id, gender text and optional age, built from a UserInfoFullFieldsFragment or a
 * Parcel. Both constructors finish with normalizeAge, which turns null or -1 into null.
 */
package com.fenranex.asiandating.models

import android.os.Parcel
import android.os.Parcelable

class NewUserInfo : Parcelable{

    enum class Gender { Male,Female }

    private val genderText: String
    val id: String
    var age: Int?

    constructor(data: fragment.UserInfoFullFieldsFragment) {
        id = data.id
        genderText = data.gender
        age = data.age?.toInt()

        normalizeAge()
    }

    constructor(parcel: Parcel) {
        id = parcel.readString()!!
        genderText = parcel.readString()!!
        age = parcel.readInt()

        normalizeAge()
    }


    /**
     * Any text other than exactly "male", including other casing, maps to Female.
     */
    fun gender(): Gender {
        return if (genderText == "male") Gender.Male else Gender.Female
    }

    private fun normalizeAge(){
        val age = this.age
        if (age != null && age != -1){
            return
        } else{
            this.age = null
        }
    }

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.writeString(id)
        dest?.writeString(genderText)
        // A null age is written as -1, which the Parcel constructor reads back and normalizeAge
        // turns into null.
        dest?.writeInt(age ?: -1)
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
