/*
 * Maps the DiscoveryUser GraphQL fragment between Apollo's response reader and writer and a Kotlin
 * data class. The companion's invoke reads each field in the order of RESPONSE_FIELDS, and
 * marshaller writes them back by the same indices. The array, the reader calls, the writer calls
 * and FRAGMENT_DEFINITION must therefore stay aligned. The nested ProfilePhoto and Location
 * wrappers read their own __typename, then hand the same reader to a Fragments holder that parses
 * PhotoFragment or LocationFragment. Non-nullable properties are forced with !!, so a null for any
 * of them fails the whole parse.
 */
package com.backend.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.backend.type.CustomType
import org.joda.time.DateTime

/** Discovery User Profile based on fragment definition  */
data class DiscoveryUserFragment(val __typename: String = "DiscoveryUser", val profilePhoto: ProfilePhoto, val location: Location?, val userId: String, val userInfoId: String, val displayName: String?, val age: Int?, val profilePhotosCount: Int, val children: Boolean, val lastActiveAt: DateTime, val occupation: String?, val maritalStatus: String?, val lookingForRelationship: String?, val education: String?, val followersCount: Int, val online: Boolean) : GraphqlFragment {
  /**
   * Writes every property under the ResponseField at the index its reader uses. Reordering one
   * side without the other would put values under the wrong response keys.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this.__typename)
    writer.writeObject(RESPONSE_FIELDS[1], this.profilePhoto.marshaller())
    // location is nullable, so a missing location passes null instead of a marshaller and the
    // field is written as null.
    writer.writeObject(RESPONSE_FIELDS[2], this.location?.marshaller())
    writer.writeString(RESPONSE_FIELDS[3], this.userId)
    writer.writeString(RESPONSE_FIELDS[4], this.userInfoId)
    writer.writeString(RESPONSE_FIELDS[5], this.displayName)
    writer.writeInt(RESPONSE_FIELDS[6], this.age)
    writer.writeInt(RESPONSE_FIELDS[7], this.profilePhotosCount)
    writer.writeBoolean(RESPONSE_FIELDS[8], this.children)
    // The cast holds because entry 9 is built with forCustomType. The DateTime is converted
    // through the custom type adapter for CustomType.DATETIME.
    writer.writeCustom(RESPONSE_FIELDS[9] as ResponseField.CustomTypeField, this.lastActiveAt)
    writer.writeString(RESPONSE_FIELDS[10], this.occupation)
    writer.writeString(RESPONSE_FIELDS[11], this.maritalStatus)
    writer.writeString(RESPONSE_FIELDS[12], this.lookingForRelationship)
    writer.writeString(RESPONSE_FIELDS[13], this.education)
    writer.writeInt(RESPONSE_FIELDS[14], this.followersCount)
    writer.writeBoolean(RESPONSE_FIELDS[15], this.online)
  }

  /**
   * Wraps the profile photo as its own __typename plus the PhotoFragment fields, which are carried
   * in Fragments rather than as direct properties.
   */
  data class ProfilePhoto(val __typename: String = "Photo", val fragments: Fragments) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      // Fragment fields are written into the same writer as __typename, not as a nested object.
      // This matches how invoke reads both from one reader.
      fragments.marshaller().marshal(writer)
    }

    /**
     * Holds the fragment spread on the photo. Fragments.invoke parses it from the reader that
     * ProfilePhoto.invoke received.
     */
    data class Fragments(val photoFragment: PhotoFragment) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(photoFragment.marshaller())
      }

      companion object {
        operator fun invoke(reader: ResponseReader): Fragments {
          // readFragment parses the PhotoFragment from the current object. The !! makes a null
          // result throw, so a photo without it cannot be built.
          val photoFragment = reader.readFragment<PhotoFragment>(RESPONSE_FIELDS[0]){ reader -> PhotoFragment.invoke(reader) }!!

          return Fragments(
              photoFragment = photoFragment
          )
        }

        /**
         * Mapper adapts invoke to Apollo's ResponseFieldMapper interface. The annotation only
         * silences the naming inspection for a capitalised function name.
         */
        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader -> invoke(reader) }

        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )
      }
    }

    companion object {
      /**
       * Reads __typename first, then passes the same reader on so the fragment fields come from
       * the same JSON object.
       */
      operator fun invoke(reader: ResponseReader): ProfilePhoto {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)

        return ProfilePhoto(
            `__typename` = __typename,
            fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<ProfilePhoto> = ResponseFieldMapper { reader -> invoke(reader) }

      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )
    }
  }

  /**
   * Same layout as ProfilePhoto, but for the LocationFragment spread.
   */
  data class Location(val __typename: String = "Location", val fragments: Fragments) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(val locationFragment: LocationFragment) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(locationFragment.marshaller())
      }

      companion object {
        operator fun invoke(reader: ResponseReader): Fragments {
          // As with the photo, a null LocationFragment result throws here.
          val locationFragment = reader.readFragment<LocationFragment>(RESPONSE_FIELDS[0]){ reader -> LocationFragment.invoke(reader) }!!

          return Fragments(
              locationFragment = locationFragment
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader -> invoke(reader) }

        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )
      }
    }

    companion object {
      operator fun invoke(reader: ResponseReader): Location {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)

        return Location(
            `__typename` = __typename,
            fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Location> = ResponseFieldMapper { reader -> invoke(reader) }

      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )
    }
  }

  companion object {
    /**
     * Builds the fragment from one response object. For example, a payload where age is null and
     * userId is "u1" yields age = null. If profilePhotosCount were null instead, the !! on it
     * would throw NullPointerException and no object would be returned.
     */
    operator fun invoke(reader: ResponseReader): DiscoveryUserFragment {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      // profilePhoto is required, so a null object throws here. The lambda parses the nested
      // object with the reader it is given.
      val profilePhoto = reader.readObject<ProfilePhoto>(RESPONSE_FIELDS[1]){ reader -> ProfilePhoto.invoke(reader) }!!
      // location is declared nullable in RESPONSE_FIELDS, so there is no !! here. A null location
      // stays null, and Location.invoke is not called.
      val location = reader.readObject<Location>(RESPONSE_FIELDS[2]){ reader -> Location.invoke(reader) }
      val userId = reader.readString(RESPONSE_FIELDS[3])!!
      val userInfoId = reader.readString(RESPONSE_FIELDS[4])!!
      val displayName = reader.readString(RESPONSE_FIELDS[5])
      val age = reader.readInt(RESPONSE_FIELDS[6])
      val profilePhotosCount = reader.readInt(RESPONSE_FIELDS[7])!!
      val children = reader.readBoolean(RESPONSE_FIELDS[8])!!
      // lastActiveAt comes back as DateTime through the DATETIME custom type. A null value throws
      // at the !!.
      val lastActiveAt = reader.readCustomType<DateTime>(RESPONSE_FIELDS[9] as ResponseField.CustomTypeField)!!
      val occupation = reader.readString(RESPONSE_FIELDS[10])
      val maritalStatus = reader.readString(RESPONSE_FIELDS[11])
      val lookingForRelationship = reader.readString(RESPONSE_FIELDS[12])
      val education = reader.readString(RESPONSE_FIELDS[13])
      val followersCount = reader.readInt(RESPONSE_FIELDS[14])!!
      val online = reader.readBoolean(RESPONSE_FIELDS[15])!!

      return DiscoveryUserFragment(
          `__typename` = __typename,
          profilePhoto = profilePhoto,
          location = location,
          userId = userId,
          userInfoId = userInfoId,
          displayName = displayName,
          age = age,
          profilePhotosCount = profilePhotosCount,
          children = children,
          lastActiveAt = lastActiveAt,
          occupation = occupation,
          maritalStatus = maritalStatus,
          lookingForRelationship = lookingForRelationship,
          education = education,
          followersCount = followersCount,
          online = online
      )
    }

    /**
     * Factory used where Apollo expects a mapper for this fragment.
     */
    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<DiscoveryUserFragment> = ResponseFieldMapper { reader -> invoke(reader) }

    /**
     * Index order defines the contract with invoke and marshaller. The fourth argument marks
     * whether the field may be null, and it matches the nullability of each Kotlin property:
     * location and age are true, while userId and online are false.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("profilePhoto", "profilePhoto", null, false, null),
        ResponseField.forObject("location", "location", null, true, null),
        ResponseField.forString("userId", "userId", null, false, null),
        ResponseField.forString("userInfoId", "userInfoId", null, false, null),
        ResponseField.forString("displayName", "displayName", null, true, null),
        ResponseField.forInt("age", "age", null, true, null),
        ResponseField.forInt("profilePhotosCount", "profilePhotosCount", null, false, null),
        ResponseField.forBoolean("children", "children", null, false, null),
        ResponseField.forCustomType("lastActiveAt", "lastActiveAt", null, false, CustomType.DATETIME, null),
        ResponseField.forString("occupation", "occupation", null, true, null),
        ResponseField.forString("maritalStatus", "maritalStatus", null, true, null),
        ResponseField.forString("lookingForRelationship", "lookingForRelationship", null, true, null),
        ResponseField.forString("education", "education", null, true, null),
        ResponseField.forInt("followersCount", "followersCount", null, false, null),
        ResponseField.forBoolean("online", "online", null, false, null)
    )
    /**
     * The GraphQL text of this fragment, selecting the same fields as RESPONSE_FIELDS. It refers
     * to PhotoFragment and LocationFragment by name, so a query document using it needs those
     * fragment definitions too.
     */
    val FRAGMENT_DEFINITION: String = "fragment DiscoveryUserFragment on DiscoveryUser {\n"+
          "  __typename\n"+
          "  profilePhoto {\n"+
          "    __typename\n"+
          "    ...PhotoFragment\n"+
          "  }\n"+
          "  location {\n"+
          "    __typename\n"+
          "    ...LocationFragment\n"+
          "  }\n"+
          "  userId\n"+
          "  userInfoId\n"+
          "  displayName\n"+
          "  age\n"+
          "  profilePhotosCount\n"+
          "  children\n"+
          "  lastActiveAt\n"+
          "  occupation\n"+
          "  maritalStatus\n"+
          "  lookingForRelationship\n"+
          "  education\n"+
          "  followersCount\n"+
          "  online\n"+
          "}"
  }
}
