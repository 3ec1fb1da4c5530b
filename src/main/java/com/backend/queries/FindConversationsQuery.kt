/*
 * Defines the GraphQL query that fetches conversations, and the types that turn its JSON response
 * into Kotlin objects. The query holds three inputs, which become request variables in the
 * variables object. It pairs them with the minified document and operation name to build the
 * request body. On the way back, SimpleOperationResponseParser drives Data, then each
 * Conversation, then its Fragments, which hands the same object reader to ConversationFragment.
 * Every level can also be written back out through its marshaller.
 */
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
import com.backend.fragment.ConversationFragment
import com.backend.type.CustomType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import org.joda.time.DateTime

/**
 * Only newer is required; limit and lastMessageReceivedAt default to Input.absent(), so a plain
 * FindConversationsQuery(newer = true) sends just that one variable.
 */
data class FindConversationsQuery(
  val limit: Input<Int?> = Input.absent(),
  val newer: Boolean,
  val lastMessageReceivedAt: Input<DateTime?> = Input.absent()
) : Query<FindConversationsQuery.Data, FindConversationsQuery.Data, Operation.Variables> {
  /**
   * Marked so Java serialization skips it; it reads the constructor properties each time it is
   * called, so it never holds stale values.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Writes the variables into the request JSON in the same order and with the same rules as
    // valueMap().
    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller.invoke { writer ->
        if (limit.defined) {
          writer.writeInt("limit", limit.value)
        }
        // Always written, since the document declares it as Boolean!.
        writer.writeBoolean("newer", newer)
        if (lastMessageReceivedAt.defined) {
          writer.writeCustom("lastMessageReceivedAt", CustomType.DATETIME,
              lastMessageReceivedAt.value)
        }
      }
    }

    // For example, limit = Input.fromNullable(20) and newer = false give {limit=20, newer=false},
    // with no lastMessageReceivedAt key.
    override fun valueMap(): Map<String, Any?> {
      val builder = mutableMapOf<String, Any?>()
      if (limit.defined) {
        builder["limit"] = limit.value
      }
      builder["newer"] = newer
      if (lastMessageReceivedAt.defined) {
        builder["lastMessageReceivedAt"] = lastMessageReceivedAt.value
      }
      return builder
    }
  }

  /**
   * Returns the fixed operation id constant, not a value computed from the document.
   */
  override fun operationId(): String = OPERATION_ID

  /**
   * The minified text, including every fragment the response mappers expect to read.
   */
  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Uses autoPersistQueries = false and withQueryDocument = true, so the full document goes in the
   * body; the no-argument overload below does the same with the default adapters.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  }

  override fun composeRequestBody(): ByteString {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
  }

  /**
   * Lets the caller choose whether to send the persisted id, the document, or both.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = autoPersistQueries,
    withQueryDocument = withQueryDocument,
    scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * Builds Data from the root reader; it goes through the same Data.invoke path as Data.Mapper().
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = SimpleOperationResponseParser.parse(source, this, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Wraps the bytes in an okio Buffer so they share the BufferedSource parsing path; like the
   * first overload, it uses the default adapters.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = SimpleOperationResponseParser.parse(Buffer().write(byteString), this, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(Buffer().write(byteString), this, scalarTypeAdapters)

  /**
   * The response root, with a non-null list of non-null conversations.
   */
  data class Data(
    val conversations: List<Conversation>
  ) : Operation.Data {
    // Writes each conversation as a list item object by using that item's own marshaller.
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeList(FIELDS[0], this.conversations) { value, listItemWriter ->
          value?.forEach { it.marshaller().let {
            listItemWriter.writeObject(it) }
          }
        }
      }
    }

    companion object {
      /**
       * Each argument is tied by name to the operation variable of the same name, so the field's
       * arguments are filled from valueMap() at runtime.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forList("conversations", "conversations", mapOf<String, Any>(
        "limit" to mapOf<String, Any>(
          "kind" to "Variable",
          "variableName" to "limit"
        ),
        "newer" to mapOf<String, Any>(
          "kind" to "Variable",
          "variableName" to "newer"
        ),
        "lastMessageReceivedAt" to mapOf<String, Any>(
          "kind" to "Variable",
          "variableName" to "lastMessageReceivedAt"
        )
      ), false, null))

      /**
       * A missing list, or a null element, makes the !! throw NullPointerException instead of
       * giving a partial result.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        Data(conversations = readList<Conversation>(FIELDS[0]) { listItemReader ->
          listItemReader.readObject<Conversation> { objectReader ->
            Conversation(objectReader)
          }
        }!!.map { it!! })
      }

      @Suppress("FunctionName", "UNCHECKED_CAST")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader -> Data.invoke(reader) }
    }
  }

  /**
   * The default __typename only applies when building one by hand; parsing always takes it from
   * the response.
   */
  data class Conversation(
    val __typename: String = "Conversation",
    val fragments: Fragments
  ) {
    public fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(FIELDS[0], __typename)
        // The fragment fields are written into the same writer, so they end up flat beside
        // __typename and are not nested.
        fragments.marshaller().let { fragmentsFieldMarshaller -> fragmentsFieldMarshaller.marshal(writer) }
      }
    }

    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * __typename is read first, then Fragments reads from the same object reader, so the
       * fragment's fields come from this conversation's JSON.
       */
      operator fun invoke(reader: ResponseReader): Conversation = reader.run {
        Conversation(__typename = readString(FIELDS[0])!!, fragments = Fragments(reader))
      }

      @Suppress("FunctionName", "UNCHECKED_CAST")
      fun Mapper(): ResponseFieldMapper<Conversation> = ResponseFieldMapper.invoke { reader -> Conversation.invoke(reader) }
    }

    /**
     * Holds the conversation data that ConversationFragment parses, kept apart from the typename
     * wrapper.
     */
    data class Fragments(
      val conversationFragment: ConversationFragment
    ) {
      public fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller.invoke { writer ->
          writer.writeFragment(conversationFragment.marshaller())
        }
      }

      companion object {
        /**
         * The fragment entry is keyed on __typename, which readFragment uses to pick the concrete
         * type before mapping.
         */
        private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename",  "__typename", null)
        )

        /**
         * The !! makes a fragment that can't be read throw, so a Conversation never holds a null
         * fragment.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val conversationFragment = reader.readFragment<ConversationFragment>(FIELDS[0]){ fragmentReader ->
            ConversationFragment(fragmentReader)
          }!!
          return Fragments(conversationFragment = conversationFragment)
        }

        @Suppress("FunctionName", "UNCHECKED_CAST")
        fun Mapper(): ResponseFieldMapper<Fragments>
          = ResponseFieldMapper.invoke { reader ->
          Fragments.invoke(reader)
        }
      }
    }
  }

  companion object {
    /**
     * Returned by operationId().
     */
    const val OPERATION_ID: String =
        "0a5f90b7c0c297942a82c43eaf9f97c157c055026a497851804c147b0e6db54f"

    /**
     * Must match the operation name inside QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "FindConversations"
    }

    /**
     * ${'$'} puts a literal dollar sign into the raw string, and trimMargin removes the leading
     * bars before minify compacts the text. The fragments nested under ConversationFragment list
     * the fields that the generated fragment classes read, so removing one here would break
     * parsing.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
        |query FindConversations(${'$'}limit: Int, ${'$'}newer: Boolean!, ${'$'}lastMessageReceivedAt: DateTime) {
        |  conversations(limit: ${'$'}limit, newer: ${'$'}newer, lastMessageReceivedAt: ${'$'}lastMessageReceivedAt) {
        |    __typename
        |    ...ConversationFragment
        |  }
        |}
        |fragment ConversationFragment on Conversation {
        |  __typename
        |  id
        |  portalId
        |  partner {
        |    __typename
        |    ...DiscoveryUserFragment
        |  }
        |  lastMessage {
        |    __typename
        |    ...MessageFragment
        |  }
        |  unreadMessagesCount
        |  favorite
        |  blocked
        |  lastMessageCreatedAt
        |  createdAt
        |  updatedAt
        |}
        |fragment DiscoveryUserFragment on DiscoveryUser {
        |  __typename
        |  profilePhoto {
        |    __typename
        |    ...PhotoFragment
        |  }
        |  location {
        |    __typename
        |    ...LocationFragment
        |  }
        |  userId
        |  userInfoId
        |  displayName
        |  age
        |  profilePhotosCount
        |  children
        |  lastActiveAt
        |  occupation
        |  maritalStatus
        |  lookingForRelationship
        |  education
        |  followersCount
        |  online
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
        |fragment LocationFragment on Location {
        |  __typename
        |  distance
        |  country
        |  city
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
  }
}
