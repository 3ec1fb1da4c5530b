/*
 * Converts the Installation fragment between response data and an InstallationFragment. invoke
 * reads two strings and two DATETIME custom scalars as DateTime. marshaller writes them back by
 * the same FIELDS indices, and Mapper adapts invoke to a ResponseFieldMapper. FRAGMENT_DEFINITION
 * is the query text selecting the same four fields.
 */
package com.backend.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.backend.type.CustomType
import org.joda.time.DateTime

/**
 * Installation
 *
 * Has the following fields:
 *  - __typename: String!
 *  - id: String!
 *  - createdAt: DateTime!
 *  - updatedAt: DateTime!
 */
data class InstallationFragment(
  val __typename: String = "Installation",
  val id: String,
  val createdAt: DateTime,
  val updatedAt: DateTime
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
    it.writeString(FIELDS[0], __typename)
    it.writeString(FIELDS[1], id)
    // The casts are needed because FIELDS is typed as plain ResponseField. Entries 2 and 3 were
    // built by forCustomType, so they hold CustomTypeField and the cast succeeds.
    it.writeCustom(FIELDS[2] as ResponseField.CustomTypeField, createdAt)
    it.writeCustom(FIELDS[3] as ResponseField.CustomTypeField, updatedAt)
  }

  companion object {
    /**
     * trimMargin removes everything up to and including each leading '|', leaving the fragment
     * text without the source indentation.
     */
    val FRAGMENT_DEFINITION: String = """
        |fragment InstallationFragment on Installation {
        |  __typename
        |  id
        |  createdAt
        |  updatedAt
        |}
     """.trimMargin()

    private val FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("id", "id", null, false, null),
      ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.DATETIME, null),
      ResponseField.forCustomType("updatedAt", "updatedAt", null, false, CustomType.DATETIME, null)
      )

    operator fun invoke(reader: ResponseReader): InstallationFragment {
      val __typename = reader.readString(FIELDS[0])!!
      val id = reader.readString(FIELDS[1])!!
      // readCustomType returns the value typed as DateTime. As with the strings, !! turns an
      // absent value into a NullPointerException.
      val createdAt = reader.readCustomType<DateTime>(FIELDS[2] as ResponseField.CustomTypeField)!!
      val updatedAt = reader.readCustomType<DateTime>(FIELDS[3] as ResponseField.CustomTypeField)!!

      return InstallationFragment(
        __typename = __typename,
        id = id,
        createdAt = createdAt,
        updatedAt = updatedAt
      )
    }

    fun Mapper(): ResponseFieldMapper<InstallationFragment> = ResponseFieldMapper { invoke(it) }
  }
}
