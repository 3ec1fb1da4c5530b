/*
 * Describes a GraphQL mutation for an Apollo client: it carries one conversationId variable,
 * supplies the query text and request body, and parses the response into typed data. Requests are
 * built by OperationRequestBodyComposer from the variables and QUERY_DOCUMENT. Responses go
 * through SimpleOperationResponseParser, which uses responseFieldMapper and so Data.invoke.
 * Reading descends Data, then ConversationRead, then Fragments, then ConversationFragment through
 * the reader objects, and each level's marshaller writes the same shape back out to a
 * ResponseWriter. The RESPONSE_FIELDS arrays, the field names in the document and the variable
 * name must stay in step.
 */
package com.backend.queries

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.backend.fragment.ConversationFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import java.util.LinkedHashMap

/**
 * Only conversationId is a constructor property, so equals, hashCode, copy and toString depend on
 * it alone; the variables object is built again for each instance.
 */
data class ConversationReadMutation(
  val conversationId: String
) : Mutation<ConversationReadMutation.Data, ConversationReadMutation.Data, Operation.Variables> {
  /**
   * Marked transient so JVM serialization skips this anonymous object, which holds a reference
   * back to the enclosing mutation.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The key "conversationId" must match the variable name in QUERY_DOCUMENT and the variableName
    // in Data's field arguments, or the argument will not resolve; LinkedHashMap keeps insertion
    // order.
    override fun valueMap(): Map<String, Any?> = LinkedHashMap<String, Any?>().apply {
      this["conversationId"] = this@ConversationReadMutation.conversationId
    }

    // Writes the same value under the same name as valueMap, for the variables part of the request
    // body.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer: InputFieldWriter ->
      writer.writeString("conversationId", this@ConversationReadMutation.conversationId)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Both short overloads send the full document and turn off automatic persisted queries; this one
   * uses the caller's scalar adapters, the next one the defaults.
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

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Data is also the wrapped type, so the parsed value comes back unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * The response parser calls this to turn the top-level data object into Data.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data.invoke(it) }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into an in-memory okio Buffer so the BufferedSource overload does the
   * parsing.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source = source, scalarTypeAdapters = ScalarTypeAdapters.DEFAULT)

  /**
   * Passes both flags through unchanged, whereas the shorter overloads fix autoPersistQueries to
   * false and withQueryDocument to true.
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

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  override fun variables(): Operation.Variables = variables

  /**
   * The object returned under conversationRead; __typename defaults to "Conversation" only when
   * built in code, because invoke always takes it from the response.
   */
  data class ConversationRead(
    val __typename: String = "Conversation",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Fragment fields go into the same writer, so they sit beside __typename in one flat object
      // rather than being nested.
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val conversationFragment: ConversationFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
        writer.writeFragment(conversationFragment.marshaller())
      }

      companion object {
        /**
         * This is the only entry here; readFragment uses it to find the ConversationFragment
         * fields within the object that holds __typename.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The !! throws NullPointerException if the reader yields no fragment, so a response
          // without these fields fails parsing instead of producing a partial object.
          val conversationFragment = reader.readFragment<ConversationFragment>(RESPONSE_FIELDS[0], ConversationFragmentReader)!!
          return Fragments(
              conversationFragment = conversationFragment
          )
        }

        /**
         * Wraps invoke for callers that need a ResponseFieldMapper.
         */
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename first, then hands the same reader to Fragments.invoke, because the
       * fragment's fields live in the same JSON object as __typename.
       */
      operator fun invoke(reader: ResponseReader): ConversationRead {
        // The field is required: a missing or null __typename throws NullPointerException here.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        return ConversationRead(
            __typename = __typename,
            fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<ConversationRead> = ResponseFieldMapper { invoke(it) }
    }
  }

  data class Data(
    val conversationRead: ConversationRead
  ) : Operation.Data {
    /**
     * Nests the conversationRead output under the single field defined in RESPONSE_FIELDS[0].
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
      writer.writeObject(RESPONSE_FIELDS[0], conversationRead.marshaller())
    }

    companion object {
      /**
       * The conversationId argument is a variable reference, so its value is looked up by name in
       * valueMap at run time rather than fixed here; false marks the field as not optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("conversationRead", "conversationRead",
              mapOf<String, Any>(
              "conversationId" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "conversationId"
          )
          ), false, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        // ConversationReadReader calls ConversationRead.invoke, and !! turns a null
        // conversationRead into a NullPointerException.
        val conversationRead = reader.readObject<ConversationRead>(RESPONSE_FIELDS[0],
            ConversationReadReader)!!
        return Data(
            conversationRead = conversationRead
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "8c3ee8118c2f5ea3b702d0be917dea8e9f3092da4cfe507a8d3c5d6cf990e722"

    /**
     * The ${'$'} templates put a literal dollar sign into the raw string, trimMargin drops the
     * leading "|" margins, and minify shortens whitespace. Every fragment reached through spreads,
     * down to ImageFragment and VideoFragment, is defined in this same text, as GraphQL requires
     * for each spread.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
        |mutation ConversationRead(${'$'}conversationId: String!) {
        |  conversationRead(conversationId: ${'$'}conversationId) {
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

    /**
     * Must match the operation name "ConversationRead" declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "ConversationRead"
    }
  }

}
