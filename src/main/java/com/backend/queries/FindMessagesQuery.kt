package com.backend.queries

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.backend.fragment.MessageFragment
import com.backend.type.CustomType
import kotlin.jvm.Transient
import okio.Buffer
import okio.ByteString
import org.joda.time.DateTime

data class FindMessagesQuery(
  val conversationId: String,
  val newer: Boolean,
  val types: List<String>,
  val limit: Input<Int> = Input.absent(),
  val lastMessageCreatedAt: Input<DateTime> = Input.absent()
) : Query<FindMessagesQuery.Data, FindMessagesQuery.Data, Operation.Variables> {
  /**
   * Marked transient because it is an anonymous object over this instance's fields; it is rebuilt
   * from the constructor values rather than serialized.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller { writer ->
        writer.writeString("conversationId", conversationId)
        writer.writeBoolean("newer", newer)
        writer.writeList("types") { list ->
          for (v in types) {
              list.writeString(v)
          }
        }
        // Absent optional inputs are left out of the variables entirely, not sent as null, so the
        // server can tell "not given" from an explicit null; an Input that is defined with a null
        // value is still written.
        if (limit.defined) {
          writer.writeInt("limit", limit.value)
        }
        if (lastMessageCreatedAt.defined) {
          // Written through the DATETIME custom scalar, so the ScalarTypeAdapters in use must hold
          // an adapter for DateTime or serialization of this variable fails.
          writer.writeCustom("lastMessageCreatedAt", CustomType.DATETIME, lastMessageCreatedAt.value)
        }
      }
    }

    override fun valueMap(): Map<String, Any?> {
      val map = mutableMapOf<String, Any?>()
      map["conversationId"] = conversationId
      map["newer"] = newer
      map["types"] = types
      // Mirrors the marshaller: keys for absent optional inputs are omitted, so the map and the
      // serialized variables always carry the same set of names.
      if (limit.defined) {
        map["limit"] = limit.value
      }
      if (lastMessageCreatedAt.defined) {
        map["lastMessageCreatedAt"] = lastMessageCreatedAt.value
      }
      return map
    }
  }

  override fun name(): OperationName = OPERATION_NAME

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data is both the raw and the wrapped type, so it passes through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      ResponseFieldMapper { Data(it) }

  /**
   * Always sends the full query document and never asks for a persisted query, so the server needs
   * no prior copy of the operation id.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = scalarTypeAdapters
  )

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  override fun parse(source: okio.BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  override fun parse(source: okio.BufferedSource): Response<Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)
  /**
   * Wraps the bytes in a fresh buffer so parsing shares the streaming path.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(byteString: ByteString): Response<Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Unlike the other overloads, the caller chooses whether to use persisted queries and whether to
   * include the document text.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString =
      OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters
  )

  override fun operationId(): String = OPERATION_ID

  data class Data(val messages: List<Message>) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
        // The list is written element by element through each message's own marshaller, so the
        // output shape follows Message.marshaller.
        it.writeList(FIELDS[0], messages) { list, listItemWriter ->
          list?.forEach { message ->
            listItemWriter.writeObject(message.marshaller())
          }
        }
      }
    }

    companion object {
      /**
       * Each argument is bound by name to an operation variable; the names must match the keys
       * used by the variables marshaller and the query document.
       */
      private val FIELDS = arrayOf(
        ResponseField.forList("messages", "messages", mapOf<String, Any>(
            "conversationId" to mapOf<String, Any>(
                "kind" to "Variable",
                "variableName" to "conversationId"
            ),
            "newer" to mapOf<String, Any>(
                "kind" to "Variable",
                "variableName" to "newer"
            ),
            "types" to mapOf<String, Any>(
                "kind" to "Variable",
                "variableName" to "types"
            ),
            "limit" to mapOf<String, Any>(
                "kind" to "Variable",
                "variableName" to "limit"
            ),
            "lastMessageCreatedAt" to mapOf<String, Any>(
                "kind" to "Variable",
                "variableName" to "lastMessageCreatedAt"
            )
        ), false, null)
      )

      /**
       * Both the list and every element are force-unwrapped, so a null "messages" field or a null
       * entry throws instead of yielding an empty or partial list.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
        messages = reader.readList<Message>(FIELDS[0]) { listItemReader -> listItemReader.readObject<Message> {
          Message(it)
        } }!!.map { it!! }
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }
    }
  }

  data class Message(
    val __typename: String = "Message",

    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
        it.writeString(FIELDS[0], __typename)
        fragments.marshaller().marshal(it)
      }
    }

    companion object {
      /**
       * Both entries describe the same "__typename" field; only the first is read or written here.
       */
      private val FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * The typename is read before the fragment, the same order the marshaller writes them in.
       */
      operator fun invoke(reader: ResponseReader): Message = Message(
        __typename = reader.readString(FIELDS[0])!!,
        fragments = Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<Message> = ResponseFieldMapper { Message(it) }
    }

    data class Fragments(val messageFragment: MessageFragment) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller {
          it.writeFragment(messageFragment.marshaller())
        }
      }

      companion object {
        private val FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The fragment is force-unwrapped, so a message whose typename does not match the
         * MessageFragment type condition makes parsing throw.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          messageFragment = reader.readFragment<MessageFragment>(FIELDS[0]) {
            MessageFragment(it)
          }!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { Fragments(it) }
      }
    }
  }

  companion object {
    /**
     * Sent as the operation id when persisted queries are enabled; it must stay in step with
     * QUERY_DOCUMENT, so changing the document without regenerating it breaks persisted requests.
     */
    const val OPERATION_ID: String =
        "b3f558334377d5a9f2ee0688ae243fcee695a8615abd7d96dff725a72e048ea9"

    /**
     * Minified once at class load; the margin strip runs first so the leading bars are gone before
     * minifying.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |query FindMessages(${'$'}conversationId: String!, ${'$'}newer: Boolean!, ${'$'}types: [String!]!, ${'$'}limit: Int, ${'$'}lastMessageCreatedAt: DateTime) {
      |  messages(conversationId: ${'$'}conversationId, newer: ${'$'}newer, types: ${'$'}types, limit: ${'$'}limit, lastMessageCreatedAt: ${'$'}lastMessageCreatedAt) {
      |    __typename
      |    ...MessageFragment
      |  }
      |}
      |fragment MessageFragment on Message {
      |  __typename
      |  id
      |  conversationId
      |  body
      |  photo {
      |    __typename
      |    ...PhotoFragment
      |  }
      |  type
      |  userId
      |  video {
      |    __typename
      |    ...VideoFragment
      |  }
      |  createdAt
      |  updatedAt
      |}
      |fragment PhotoFragment on Photo {
      |  __typename
      |  id
      |  userId
      |  thumbnail {
      |    __typename
      |    ...ImageFragment
      |  }
      |  original {
      |    __typename
      |    ...ImageFragment
      |  }
      |  likesCount
      |}
      |fragment ImageFragment on Image {
      |  __typename
      |  url
      |  width
      |  height
      |}
      |fragment VideoFragment on Video {
      |  __typename
      |  id
      |  width
      |  height
      |  name
      |  url
      |}
      """.trimMargin()
    )

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "FindMessages"
    }
  }
}
