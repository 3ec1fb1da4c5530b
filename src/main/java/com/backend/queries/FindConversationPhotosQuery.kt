/*
 * Builds an Apollo GraphQL query that fetches one page of photos for a conversation, and turns the
 * JSON reply back into typed objects. The three constructor values serve as both the request
 * variables and the field arguments. Request bodies come from OperationRequestBodyComposer, and
 * replies go through SimpleOperationResponseParser, which calls responseFieldMapper to build Data.
 * Data reads a list of ConversationPhoto, and each photo reads its __typename and then hands the
 * same reader to Fragments to build a PhotoFragment. The marshaller methods walk that same tree in
 * reverse to write the objects back out.
 */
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
import com.backend.fragment.PhotoFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class FindConversationPhotosQuery(
  val conversationId: String,
  val page: Int,
  val limit: Int
) : Query<FindConversationPhotosQuery.Data, FindConversationPhotosQuery.Data,
    Operation.Variables> {
  /**
   * The field is marked transient at the JVM level, so serializers that honour that flag skip it.
   * It is created once per query instance and reads the constructor values when it is called.
   */
  @Transient
  private val variableValues: Operation.Variables = object : Operation.Variables() {
    override fun marshaller(): InputFieldMarshaller {
      // The keys written here must match the $conversationId, $page and $limit declarations in
      // QUERY_DOCUMENT, or the server will reject the request for missing variables.
      return InputFieldMarshaller { writer ->
        writer.writeString("conversationId", conversationId)
        writer.writeInt("page", page)
        writer.writeInt("limit", limit)
      }
    }

    // Each call returns a new map with the same three keys as the marshaller, so callers can
    // change it without touching the query.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["conversationId"] = conversationId
      result["page"] = page
      result["limit"] = limit
      return result
    }

  }

  override fun name(): OperationName = OPERATION_NAME

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variableValues

  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    return ResponseFieldMapper { reader ->
      Data(reader)
    }
  }

  /**
   * Data serves as both the raw and the wrapped type parameter, so no conversion is needed here.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * The two shorter overloads below pass autoPersistQueries = false and withQueryDocument = true,
   * so they always send the full query text instead of only OPERATION_ID.
   */
  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters
      )

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = scalarTypeAdapters
      )

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
      )

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  /**
   * The bytes are copied into a new okio Buffer so that byte input follows the same BufferedSource
   * parsing path.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  data class Data(
    val conversationPhotos: List<ConversationPhoto>
  ) : Operation.Data {
    // A null list writes no items, while an empty list writes an empty array.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeList(RESPONSE_FIELDS[0], conversationPhotos, { list, listItemWriter ->
        if (list != null) {
          for (item in list) {
            listItemWriter.writeObject(item.marshaller())
          }
        }
      })
    }


    companion object {
      /**
       * Each argument names an operation variable with kind Variable instead of holding a literal
       * value. The values therefore come from the variables sent with the request.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forList(
          responseName = "conversationPhotos",
          fieldName = "conversationPhotos",
          arguments = mapOf(
            "conversationId" to mapOf(
              "kind" to "Variable",
              "variableName" to "conversationId"
            ),
            "page" to mapOf(
              "kind" to "Variable",
              "variableName" to "page"
            ),
            "limit" to mapOf(
              "kind" to "Variable",
              "variableName" to "limit"
            )
          ),
          optional = false,
          conditions = null
          )
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
        invoke(reader = reader)
      }

      operator fun invoke(reader: ResponseReader): Data {
        // Each list item is read as an object, and its fields are handed to ConversationPhoto to
        // build the photo.
        val conversationPhotos = reader.readList<ConversationPhoto>(RESPONSE_FIELDS[0]) { listItemReader ->
            listItemReader.readObject<ConversationPhoto> { photoReader ->
              ConversationPhoto.invoke(photoReader) } }
        // The field is non-optional, so a null list or a null item throws a NullPointerException
        // here instead of producing a partial Data.
        return Data(
          conversationPhotos = conversationPhotos!!.map { it!! }
        )
      }
    }

  }

  data class ConversationPhoto(
    val __typename: String = "Photo",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      /**
       * invoke reads only the entry at index 0.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString(
          responseName = "__typename",
          fieldName = "__typename",
          arguments = null,
          optional = false,
          conditions = null
          ),
          ResponseField.forString(
          responseName = "__typename",
          fieldName = "__typename",
          arguments = null,
          optional = false,
          conditions = null
          )
      )

      fun Mapper(): ResponseFieldMapper<ConversationPhoto> = ResponseFieldMapper { reader ->
        invoke(reader = reader)
      }

      operator fun invoke(reader: ResponseReader): ConversationPhoto {
        // __typename must be read before the fragment. After it, the same reader is passed on, so
        // PhotoFragment reads its own fields from the same photo object.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        return ConversationPhoto(
          __typename = __typename,
          fragments = fragments
        )
      }
    }

    data class Fragments(
      val photoFragment: PhotoFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(photoFragment.marshaller())
      }


      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment(
            responseName = "__typename",
            fieldName = "__typename",
            conditions = null
            )
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
          invoke(reader = reader)
        }

        operator fun invoke(reader: ResponseReader): Fragments {
          // If the fragment comes back null, for example when the object is not a Photo, the !!
          // throws.
          val photoFragment = reader.readFragment<PhotoFragment>(RESPONSE_FIELDS[0]) {
              PhotoFragment.invoke(it) }!!
          return Fragments(
            photoFragment = photoFragment
          )
        }
      }

    }

  }

  companion object {
    /**
     * This fixed string is returned by operationId(). The composer can send it in place of the
     * document when autoPersistQueries is true.
     */
    const val OPERATION_ID: String =
        "1858bbd7223f7fe391f297b88e1dcfc284115cc43e126164ba9e8af404982b5e"

    /**
     * Inside the raw string, ${'$'} produces a literal $, trimMargin removes the leading | on each
     * line, and the minifier then compacts the text. Both fragment definitions must stay in the
     * document, because the query uses PhotoFragment and PhotoFragment in turn uses ImageFragment.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
    """
    |query FindConversationPhotos(${'$'}conversationId: String!, ${'$'}page: Int!, ${'$'}limit: Int!) {
    |  conversationPhotos(conversationId: ${'$'}conversationId, page: ${'$'}page, limit: ${'$'}limit) {
    |    __typename
    |    ...PhotoFragment
    |  }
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
    """.trimMargin()
    )

    /**
     * This name must stay equal to the operation name FindConversationPhotos used in
     * QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "FindConversationPhotos"
    }

  }
}
