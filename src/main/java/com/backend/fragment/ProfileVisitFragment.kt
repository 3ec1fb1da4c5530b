/*
 * Converts one GraphQL ProfileVisit fragment between Apollo response data and Kotlin objects in
 * both directions. The companion invoke methods read fields in the order of each RESPONSE_FIELDS
 * array, decode lastVisitAt through the DATETIME custom type, and descend into DiscoveryUser,
 * whose Fragments wrapper hands the same reader to DiscoveryUserFragment. The marshallers write
 * the same fields back in the same order. A null for any field throws at its !! assertion.
 */
package com.backend.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.backend.type.CustomType

data class ProfileVisitFragment(
  val __typename: String = "ProfileVisit",
  val id: String,
  val lastVisitAt: org.joda.time.DateTime,
  val discoveryUser: DiscoveryUser
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], id)
      // The cast only holds because index 2 is built with forCustomType, so reordering
      // RESPONSE_FIELDS would break it at runtime.
      writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, lastVisitAt)
      writer.writeObject(RESPONSE_FIELDS[3], discoveryUser.marshaller())
    }
  }

  data class DiscoveryUser(
    val __typename: String = "DiscoveryUser",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // The fragment's fields are written into this same writer rather than under a nested
        // object, because a fragment spread sits at the level of the object that contains it.
        fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(
      val discoveryUserFragment: DiscoveryUserFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(discoveryUserFragment.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // readFragment is keyed on the __typename field; the !! throws if the fragment yields
          // null for this object.
          val discoveryUserFragment = reader.readFragment<DiscoveryUserFragment>(RESPONSE_FIELDS[0]) {
            DiscoveryUserFragment(it)
          }!!
          return Fragments(discoveryUserFragment)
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
        // Fragments reads from the same reader as __typename, so DiscoveryUserFragment draws its
        // fields from the discoveryUser object itself.
        val fragments = Fragments(reader)
        return DiscoveryUser(__typename, fragments)
      }

      fun Mapper(): ResponseFieldMapper<DiscoveryUser> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("id", "id", null, false, null),
      ResponseField.forCustomType("lastVisitAt", "lastVisitAt", null, false,
          CustomType.DATETIME, null),
      ResponseField.forObject("discoveryUser", "discoveryUser", null, false, null)
    )

    operator fun invoke(reader: ResponseReader): ProfileVisitFragment {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val id = reader.readString(RESPONSE_FIELDS[1])!!
      // The DateTime comes from the adapter registered for CustomType.DATETIME; the cast has the
      // same dependence on index 2 as in the marshaller.
      val lastVisitAt = reader.readCustomType<org.joda.time.DateTime>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!
      val discoveryUser = reader.readObject<DiscoveryUser>(RESPONSE_FIELDS[3]) {
        DiscoveryUser(it)
      }!!
      return ProfileVisitFragment(__typename, id, lastVisitAt, discoveryUser)
    }

    fun Mapper(): ResponseFieldMapper<ProfileVisitFragment> = ResponseFieldMapper { invoke(it) }

    /**
     * The text spreads DiscoveryUserFragment, so GraphQL requires that fragment's definition to
     * accompany this one in any operation; trimMargin strips each leading margin up to the bar.
     */
    val FRAGMENT_DEFINITION: String = """fragment ProfileVisitFragment on ProfileVisit {
            |  __typename
            |  id
            |  lastVisitAt
            |  discoveryUser {
            |    __typename
            |    ...DiscoveryUserFragment
            |  }
            |}""".trimMargin()
  }
}
