/*
 * Converts the MatchedMe GraphQL fragment between Apollo response readers and writers. The
 * companion's invoke reads the typename, a nested DiscoveryUser object and the DATETIME matchedAt,
 * and marshaller writes the same fields back in the same order. DiscoveryUser reads its own
 * typename and then hands the same reader to Fragments, which reads the embedded
 * DiscoveryUserFragment through DiscoveryUserFragmentReader. Each level keeps a private
 * RESPONSE_FIELDS array indexed by position, so each read and its matching write must use the same
 * index.
 */
package com.backend.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.backend.type.CustomType
import org.joda.time.DateTime

data class MatchedMeFragment(
  val __typename: String = "MatchedMe",
  val discoveryUser: DiscoveryUser,
  val matchedAt: DateTime
) : GraphqlFragment {
  /**
   * Fields are written in the order invoke reads them, and index 2 is cast to CustomTypeField so
   * that the writer applies the DATETIME custom type mapping to the DateTime.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@MatchedMeFragment.__typename)
    writer.writeObject(RESPONSE_FIELDS[1], this@MatchedMeFragment.discoveryUser.marshaller())
    writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, this@MatchedMeFragment.matchedAt)
  }

  data class DiscoveryUser(
    val __typename: String = "DiscoveryUser",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@DiscoveryUser.__typename)
      // Fragment fields go into the same writer as the typename, not into a nested object, which
      // mirrors how Fragments.invoke reads them from the parent reader.
      this@DiscoveryUser.fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val discoveryUserFragment: DiscoveryUserFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.discoveryUserFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * If readFragment returns null, the !! throws NullPointerException, so a discovery user
         * without DiscoveryUserFragment data cannot be parsed.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val discoveryUserFragment =
              reader.readFragment<DiscoveryUserFragment>(RESPONSE_FIELDS[0], DiscoveryUserFragmentReader)!!
          return Fragments(
            discoveryUserFragment = discoveryUserFragment
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): DiscoveryUser {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // The same reader is passed on, not a nested one, because the fragment's fields sit at the
        // same level as __typename.
        val fragments = Fragments.invoke(reader)
        return DiscoveryUser(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<DiscoveryUser> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    /**
     * This is the query text for this fragment. Because it spreads DiscoveryUserFragment, GraphQL
     * requires any document using it to include that fragment's definition as well.
     */
    val FRAGMENT_DEFINITION: String =
        "fragment MatchedMeFragment on MatchedMe {\n  __typename\n  discoveryUser {\n    __typename\n    ...DiscoveryUserFragment\n  }\n  matchedAt\n}"

    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forObject("discoveryUser", "discoveryUser", null, false, null),
      ResponseField.forCustomType("matchedAt", "matchedAt", null, false, CustomType.DATETIME, null)
    )

    /**
     * Every field is required: a null typename, discoveryUser or matchedAt throws
     * NullPointerException at the !! on that read.
     */
    operator fun invoke(reader: ResponseReader): MatchedMeFragment {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val discoveryUser = reader.readObject<DiscoveryUser>(RESPONSE_FIELDS[1], DiscoveryUserReader)!!
      val matchedAt = reader.readCustomType<DateTime>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!
      return MatchedMeFragment(
        __typename = __typename,
        discoveryUser = discoveryUser,
        matchedAt = matchedAt
      )
    }

    /**
     * Wraps invoke so that Apollo can call it as a ResponseFieldMapper.
     */
    fun Mapper(): ResponseFieldMapper<MatchedMeFragment> = ResponseFieldMapper { invoke(it) }
  }
}
