/*
 * Converts a GraphQL Conversation selection between response data and a Kotlin data object, in
 * both directions. The companion invoke reads fields in RESPONSE_FIELDS order and passes the
 * partner and lastMessage objects to the Partner and LastMessage readers. Each of those reads its
 * own __typename, then gives the same reader to its Fragments, which builds a
 * DiscoveryUserFragment or a MessageFragment. marshaller() writes the same indexes back out, so
 * reading and writing depend on one shared RESPONSE_FIELDS order. The three timestamps go through
 * the CustomType.DATETIME custom field as DateTime values.
 */
package com.backend.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.backend.type.CustomType
import org.joda.time.DateTime

data class ConversationFragment(
  val __typename: String = "Conversation",
  val id: String,
  val portalId: String,
  val partner: Partner,
  val lastMessage: LastMessage?,
  val unreadMessagesCount: Int,
  val favorite: Boolean,
  val blocked: Boolean,
  val lastMessageCreatedAt: DateTime?,
  val createdAt: DateTime,
  val updatedAt: DateTime
) : GraphqlFragment {
  /**
   * Each write uses the descriptor at the index invoke reads from, so the kinds must match: index
   * 5 is the Int field unreadMessagesCount and index 6 is the Boolean favorite.
   */
  override fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller { writer: ResponseWriter ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this.id)
      writer.writeString(RESPONSE_FIELDS[2], this.portalId)
      writer.writeObject(RESPONSE_FIELDS[3], this.partner.marshaller())
      // A null lastMessage writes a null object, which is allowed because descriptor 4 was built
      // with its nullable flag set to true.
      writer.writeObject(RESPONSE_FIELDS[4], this.lastMessage?.marshaller())
      writer.writeInt(RESPONSE_FIELDS[5], this.unreadMessagesCount)
      writer.writeBoolean(RESPONSE_FIELDS[6], this.favorite)
      writer.writeBoolean(RESPONSE_FIELDS[7], this.blocked)
      // The cast is needed because writeCustom accepts only a CustomTypeField, and it holds
      // because descriptors 8 to 10 come from forCustomType; a null lastMessageCreatedAt is passed
      // through unchanged.
      writer.writeCustom((RESPONSE_FIELDS[8] as ResponseField.CustomTypeField), this.lastMessageCreatedAt)
      writer.writeCustom((RESPONSE_FIELDS[9] as ResponseField.CustomTypeField), this.createdAt)
      writer.writeCustom((RESPONSE_FIELDS[10] as ResponseField.CustomTypeField), this.updatedAt)
    }
  }

  /**
   * Holds a message object as its __typename plus a MessageFragment read from the same object
   * level.
   */
  data class LastMessage(
    val __typename: String = "Message",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer: ResponseWriter ->
        writer.writeString(RESPONSE_FIELDS[0], this.__typename)
        // The fragment writes into this same writer rather than into a nested object, so its
        // fields sit beside __typename.
        this.fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(
      val messageFragment: MessageFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer: ResponseWriter ->
          writer.writeFragment(this.messageFragment.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> =
            arrayOf(ResponseField.forFragment("__typename", "__typename", null))

        /**
         * The !! throws a NullPointerException if readFragment yields no MessageFragment, so a
         * LastMessage always carries one.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val messageFragment = reader.readFragment<MessageFragment>(RESPONSE_FIELDS[0]) { reader ->
            MessageFragment(reader)
          }!!
          return Fragments(messageFragment)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke {
          invoke(it)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      /**
       * Reads __typename first, then builds Fragments from the same reader, so the fragment reads
       * fields of this same object.
       */
      operator fun invoke(reader: ResponseReader): LastMessage {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        return LastMessage(__typename, fragments)
      }

      fun Mapper(): ResponseFieldMapper<LastMessage> = ResponseFieldMapper.invoke {
        invoke(it)
      }
    }
  }

  /**
   * Has the same shape as LastMessage, but carries a DiscoveryUserFragment for the partner object.
   */
  data class Partner(
    val __typename: String = "DiscoveryUser",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer: ResponseWriter ->
        writer.writeString(RESPONSE_FIELDS[0], this.__typename)
        this.fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(
      val discoveryUserFragment: DiscoveryUserFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer: ResponseWriter ->
          writer.writeFragment(this.discoveryUserFragment.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> =
            arrayOf(ResponseField.forFragment("__typename", "__typename", null))

        /**
         * The !! makes a missing DiscoveryUserFragment fail with a NullPointerException instead of
         * producing a Partner without one.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val discoveryUserFragment =
              reader.readFragment<DiscoveryUserFragment>(RESPONSE_FIELDS[0]) { reader ->
                DiscoveryUserFragment(reader)
              }!!
          return Fragments(discoveryUserFragment)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke {
          invoke(it)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      operator fun invoke(reader: ResponseReader): Partner {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        return Partner(__typename, fragments)
      }

      fun Mapper(): ResponseFieldMapper<Partner> = ResponseFieldMapper.invoke {
        invoke(it)
      }
    }
  }

  companion object {
    /**
     * marshaller and invoke refer to these entries only by index, so inserting or reordering an
     * entry means updating both. The fourth argument is the nullable flag; it is true only for
     * lastMessage (4) and lastMessageCreatedAt (8), matching the two nullable properties.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("id", "id", null, false, null),
        ResponseField.forString("portalId", "portalId", null, false, null),
        ResponseField.forObject("partner", "partner", null, false, null),
        ResponseField.forObject("lastMessage", "lastMessage", null, true, null),
        ResponseField.forInt("unreadMessagesCount", "unreadMessagesCount", null, false, null),
        ResponseField.forBoolean("favorite", "favorite", null, false, null),
        ResponseField.forBoolean("blocked", "blocked", null, false, null),
        ResponseField.forCustomType("lastMessageCreatedAt", "lastMessageCreatedAt", null, true,
            CustomType.DATETIME, null),
        ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.DATETIME,
            null),
        ResponseField.forCustomType("updatedAt", "updatedAt", null, false, CustomType.DATETIME,
            null)
        )

    /**
     * Selects the same fields as RESPONSE_FIELDS and spreads DiscoveryUserFragment and
     * MessageFragment, so any GraphQL document that uses this text must also define those two
     * fragments.
     */
    val FRAGMENT_DEFINITION: String =
        "fragment ConversationFragment on Conversation {\n  __typename\n  id\n  portalId\n  partner {\n    __typename\n    ...DiscoveryUserFragment\n  }\n  lastMessage {\n    __typename\n    ...MessageFragment\n  }\n  unreadMessagesCount\n  favorite\n  blocked\n  lastMessageCreatedAt\n  createdAt\n  updatedAt\n}"

    /**
     * Required fields are unwrapped with !!, so a missing or null value throws a
     * NullPointerException. lastMessage and lastMessageCreatedAt skip the !! and can stay null; a
     * response with lastMessage: null yields a fragment whose lastMessage is null.
     */
    operator fun invoke(reader: ResponseReader): ConversationFragment {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val id = reader.readString(RESPONSE_FIELDS[1])!!
      val portalId = reader.readString(RESPONSE_FIELDS[2])!!
      val partner = reader.readObject<Partner>(RESPONSE_FIELDS[3]) { reader ->
        Partner(reader)
      }!!
      val lastMessage = reader.readObject<LastMessage>(RESPONSE_FIELDS[4]) { reader ->
        LastMessage(reader)
      }
      val unreadMessagesCount = reader.readInt(RESPONSE_FIELDS[5])!!
      val favorite = reader.readBoolean(RESPONSE_FIELDS[6])!!
      val blocked = reader.readBoolean(RESPONSE_FIELDS[7])!!
      val lastMessageCreatedAt =
          reader.readCustomType<DateTime>(RESPONSE_FIELDS[8] as ResponseField.CustomTypeField)
      val createdAt =
          reader.readCustomType<DateTime>(RESPONSE_FIELDS[9] as ResponseField.CustomTypeField)!!
      val updatedAt =
          reader.readCustomType<DateTime>(RESPONSE_FIELDS[10] as ResponseField.CustomTypeField)!!
      // The arguments are positional in constructor order, with __typename first, so the value
      // read from the response replaces the "Conversation" default.
      return ConversationFragment(__typename, id, portalId, partner, lastMessage, unreadMessagesCount, favorite, blocked, lastMessageCreatedAt, createdAt, updatedAt)
    }

    /**
     * Wraps invoke in a ResponseFieldMapper for callers that take a mapper object instead of
     * calling invoke with a reader directly.
     */
    fun Mapper(): ResponseFieldMapper<ConversationFragment> = ResponseFieldMapper.invoke {
      invoke(it)
    }
  }
}
