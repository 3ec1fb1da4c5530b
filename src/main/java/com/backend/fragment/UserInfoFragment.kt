/*
 * Maps the UserInfo fragment of a GraphQL response to a Kotlin value and back, using the Apollo
 * runtime. The companion's field table drives both directions: invoke, which Mapper wraps, reads
 * fields by index from it, and marshaller writes them with the same indices. So the table, the
 * fragment text and both methods must list the fields in one order.
 */
package com.backend.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class UserInfoFragment(
  val __typename: String = "UserInfo",
  val id: String,
  val hasProfilePhoto: Boolean
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
    writer->
    writer.writeString(responseFields[0], __typename)
    writer.writeString(responseFields[1], id)
    writer.writeBoolean(responseFields[2], hasProfilePhoto)
  }

  companion object {
    val FRAGMENT_DEFINITION: String = "fragment UserInfoFragment on UserInfo {\n"+
      "  __typename\n"+
      "  id\n"+
      "  hasProfilePhoto\n"+
      "}"

    /**
     * Each field is marked non-optional by the false argument; index 0 is __typename, 1 is id and
     * 2 is hasProfilePhoto.
     */
    private val responseFields: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("id", "id", null, false, null),
      ResponseField.forBoolean("hasProfilePhoto", "hasProfilePhoto", null, false, null)
    )

    operator fun invoke(reader: ResponseReader): UserInfoFragment {
      // The !! turns a missing or null field into a NullPointerException instead of a partly built
      // object.
      val __typename = reader.readString(responseFields[0])!!
      val id = reader.readString(responseFields[1])!!
      val hasProfilePhoto = reader.readBoolean(responseFields[2])!!
      return UserInfoFragment(
        __typename,
        id,
        hasProfilePhoto
      )
    }

    fun Mapper(): ResponseFieldMapper<UserInfoFragment> = object: ResponseFieldMapper<UserInfoFragment> {
      override fun map(responseReader: ResponseReader): UserInfoFragment = invoke(responseReader)
    }
  }
}
