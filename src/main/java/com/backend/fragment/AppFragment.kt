/*
 * Converts the GraphQL "App" fragment between Apollo response readers and writers and an immutable
 * Kotlin value. Reading starts at the companion invoke, which reads the scalar fields in
 * RESPONSE_FIELDS order and then hands the default portal and each list entry to nested types.
 * Each nested type's Fragments wrapper builds a PortalFragment from that same object reader.
 * Writing mirrors this: marshaller writes the scalars, and each nested marshaller writes its
 * typename and then passes the writer to PortalFragment's marshaller.
 */
package com.backend.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class AppFragment(
  val __typename: String = "App",
  val id: String,
  val androidIdentifier: String,
  val defaultPortal: DefaultPortal,
  val portalsList: List<PortalsList>
) : GraphqlFragment {
  /**
   * Each index written here must pair with the same RESPONSE_FIELDS entry that invoke reads, so
   * reordering the array means updating both methods.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(AppFragment.RESPONSE_FIELDS[0], __typename)
    writer.writeString(AppFragment.RESPONSE_FIELDS[1], id)
    writer.writeString(AppFragment.RESPONSE_FIELDS[2], androidIdentifier)
    writer.writeObject(AppFragment.RESPONSE_FIELDS[3], defaultPortal.marshaller())
    // Each list element is written as its own object through its own marshaller, keeping the same
    // order it had in portalsList.
    writer.writeList(AppFragment.RESPONSE_FIELDS[4], portalsList) { value, listItemWriter ->
      value?.forEach { listItemWriter.writeObject(it.marshaller()) }
    }
  }

  companion object {
    fun Mapper(): ResponseFieldMapper<AppFragment> = ResponseFieldMapper { reader ->
      invoke(reader)
    }

    /**
     * This text names PortalFragment but does not define it, so any query document carrying it
     * also needs PortalFragment's definition.
     */
    val FRAGMENT_DEFINITION: String = "fragment AppFragment on App {\n" +
        "  __typename\n" +
        "  id\n" +
        "  androidIdentifier\n" +
        "  defaultPortal {\n" +
        "    __typename\n" +
        "    ...PortalFragment\n" +
        "  }\n" +
        "  portalsList {\n" +
        "    __typename\n" +
        "    ...PortalFragment\n" +
        "  }\n" +
        "}"

    /**
     * The false argument marks every field as non-null, which matches the non-null assertions in
     * invoke.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("id", "id", null, false, null),
          ResponseField.forString("androidIdentifier", "androidIdentifier", null, false, null),
          ResponseField.forObject("defaultPortal", "defaultPortal", null, false, null),
          ResponseField.forList("portalsList", "portalsList", null, false, null)
        )

    /**
     * A required field that comes back null throws a NullPointerException here instead of
     * producing a partly filled object.
     */
    operator fun invoke(reader: ResponseReader): AppFragment {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val id = reader.readString(RESPONSE_FIELDS[1])!!
      val androidIdentifier = reader.readString(RESPONSE_FIELDS[2])!!
      val defaultPortal = reader.readObject<DefaultPortal>(RESPONSE_FIELDS[3]) { objectReader ->
        DefaultPortal.invoke(objectReader)
      }!!
      // The list itself and every element in it are asserted non-null. For example, a three-item
      // list whose second item is null throws inside map, so the whole App read fails.
      val portalsList = reader.readList<PortalsList>(RESPONSE_FIELDS[4]) { listItemReader ->
        listItemReader.readObject<PortalsList> { objectReader ->
          PortalsList.invoke(objectReader)
        }
      }!!.map { it!! }

      return AppFragment(
        __typename = __typename,
        id = id,
        androidIdentifier = androidIdentifier,
        defaultPortal = defaultPortal,
        portalsList = portalsList
      )
    }
  }

  data class DefaultPortal(
    val __typename: String = "Portal",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(AppFragment.DefaultPortal.RESPONSE_FIELDS[0], __typename)
      // PortalFragment's fields are written into this same writer rather than a nested object, so
      // they sit beside __typename in one JSON object.
      fragments.marshaller().marshal(writer)
    }

    companion object {
      fun Mapper(): ResponseFieldMapper<DefaultPortal> = ResponseFieldMapper { reader ->
        invoke(reader)
      }

      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("__typename", "__typename", null, false, null)
          )

      operator fun invoke(reader: ResponseReader): DefaultPortal {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!

        // Fragments reads from the portal's own reader, so PortalFragment sees the same fields
        // that were just read for this portal.
        val fragments = Fragments.invoke(reader)

        return DefaultPortal(
          __typename = __typename,
          fragments = fragments
        )
      }
    }

    data class Fragments(
      val portalFragment: PortalFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(portalFragment.marshaller())
      }

      companion object {
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
          invoke(reader)
        }

        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forFragment("__typename", "__typename", null)
            )

        /**
         * The lambda passed to readFragment builds PortalFragment from the reader it receives, and
         * the non-null assertion fails the read if no fragment comes back.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val portalFragment = reader.readFragment(RESPONSE_FIELDS[0]){ PortalFragment(it) }!!

          return Fragments(
            portalFragment = portalFragment
          )
        }
      }
    }
  }

  /**
   * PortalsList has the same shape as DefaultPortal but is a separate type for the list selection.
   * Its Fragments type is also separate, so changes to one do not carry over to the other.
   */
  data class PortalsList(
    val __typename: String = "Portal",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(AppFragment.PortalsList.RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      fun Mapper(): ResponseFieldMapper<PortalsList> = ResponseFieldMapper { reader ->
        invoke(reader)
      }

      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("__typename", "__typename", null, false, null)
          )

      operator fun invoke(reader: ResponseReader): PortalsList {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!

        // As with DefaultPortal, the fragment is read from this list item's reader, so every item
        // yields its own PortalFragment.
        val fragments = Fragments.invoke(reader)

        return PortalsList(
          __typename = __typename,
          fragments = fragments
        )
      }
    }

    data class Fragments(
      val portalFragment: PortalFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(portalFragment.marshaller())
      }

      companion object {
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
          invoke(reader)
        }

        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forFragment("__typename", "__typename", null)
            )

        /**
         * The non-null assertion means a list item without PortalFragment data stops the whole
         * list from being read.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val portalFragment = reader.readFragment(RESPONSE_FIELDS[0]){PortalFragment(it) }!!

          return Fragments(
            portalFragment = portalFragment
          )
        }
      }
    }
  }
}
