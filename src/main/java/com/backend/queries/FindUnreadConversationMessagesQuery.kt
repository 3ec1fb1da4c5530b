package com.backend.queries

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
import kotlin.jvm.Transient
import okio.Buffer
import okio.ByteString

/**
 * The unread messages of one conversation, of the given types, at most limit of them; all three
 * variables are required.
 */
data class FindUnreadConversationMessagesQuery(
  val conversationId: String,
  val types: List<String>,
  val limit: Int
) : Query<FindUnreadConversationMessagesQuery.Data, FindUnreadConversationMessagesQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller { writer ->
        writer.writeString("conversationId", conversationId)
        writer.writeList("types") { list ->
          for (v in types) {
              list.writeString(v)
          }
        }
        writer.writeInt("limit", limit)
      }
    }

    override fun valueMap(): Map<String, Any?> {
      val map = mutableMapOf<String, Any?>()
      map["conversationId"] = conversationId
      map["types"] = types
      map["limit"] = limit
      return map
    }
  }

  override fun name(): OperationName = OPERATION_NAME

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      ResponseFieldMapper { Data(it) }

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
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(byteString: ByteString): Response<Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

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

  data class Data(val unreadConversationMessages: List<UnreadConversationMessage>) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
        it.writeList(FIELDS[0], unreadConversationMessages) { list, listItemWriter ->
          list?.forEach { message ->
            listItemWriter.writeObject(message.marshaller())
          }
        }
      }
    }

    companion object {
      private val FIELDS = arrayOf(
        ResponseField.forList("unreadConversationMessages", "unreadConversationMessages", mapOf<String, Any>(
            "conversationId" to mapOf<String, Any>(
                "kind" to "Variable",
                "variableName" to "conversationId"
            ),
            "types" to mapOf<String, Any>(
                "kind" to "Variable",
                "variableName" to "types"
            ),
            "limit" to mapOf<String, Any>(
                "kind" to "Variable",
                "variableName" to "limit"
            )
        ), false, null)
      )

      operator fun invoke(reader: ResponseReader): Data = Data(
        unreadConversationMessages = reader.readList<UnreadConversationMessage>(FIELDS[0]) { listItemReader ->
          listItemReader.readObject<UnreadConversationMessage> {
            UnreadConversationMessage(it)
          }
        }!!.map { it!! }
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }
    }
  }

  data class UnreadConversationMessage(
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
      private val FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): UnreadConversationMessage = UnreadConversationMessage(
        __typename = reader.readString(FIELDS[0])!!,
        fragments = Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<UnreadConversationMessage> = ResponseFieldMapper { UnreadConversationMessage(it) }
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
    const val OPERATION_ID: String =
        "260db88d4a3b048f469fb373f52da544322afa50f6f20ebb5de6655c3eaa1372"

    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |query FindUnreadConversationMessages(${'$'}conversationId: String!, ${'$'}types: [String!]!, ${'$'}limit: Int!) {
      |  unreadConversationMessages(conversationId: ${'$'}conversationId, types: ${'$'}types, limit: ${'$'}limit) {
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
      override fun name(): String = "FindUnreadConversationMessages"
    }
  }
}
