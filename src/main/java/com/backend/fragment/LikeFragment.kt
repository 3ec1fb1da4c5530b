/*
 * Maps a Like selection to and from a typed value holding only __typename and id, reading through
 * the companion's invoke or Mapper and writing through marshaller, both indexed by FIELDS.
 */
package com.backend.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class LikeFragment(
  val __typename: String = "Like",
  val id: String
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(FIELDS[0], __typename)
    writer.writeString(FIELDS[1], id)
  }

  companion object {
    private val FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("id", "id", null, false, null)
    )

    /**
     * trimMargin drops each line's leading whitespace and the | margin, leaving the plain fragment
     * text.
     */
    val FRAGMENT_DEFINITION: String = """
        |fragment LikeFragment on Like {
        |  __typename
        |  id
        |}
        """.trimMargin()

    /**
     * A null for either string fails at !! with NullPointerException.
     */
    operator fun invoke(reader: ResponseReader): LikeFragment = reader.run {
      LikeFragment(
        __typename = readString(FIELDS[0])!!,
        id = readString(FIELDS[1])!!
      )
    }

    @Suppress("UNCHECKED_CAST")
    fun Mapper(): ResponseFieldMapper<LikeFragment> = ResponseFieldMapper { invoke(it) }
  }
}
