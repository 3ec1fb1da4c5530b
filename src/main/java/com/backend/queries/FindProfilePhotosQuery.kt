/*
 * Defines a GraphQL query for one page of profile photos, given a page number and a page size. The
 * query object supplies the operation id, the minified document and the variables used to compose
 * a request body. Responses are parsed through SimpleOperationResponseParser, which calls the
 * nested mappers: Data reads the profilePhotos list, each ProfilePhoto reads its __typename and
 * then hands the same reader to Fragments, which builds a PhotoFragment. The marshallers walk the
 * same path in reverse to write the data back out.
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
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

public data class FindProfilePhotosQuery(
    public val page: Int,
    public val limit: Int
) : Query<FindProfilePhotosQuery.Data, FindProfilePhotosQuery.Data, Operation.Variables> {
  /**
   * The variables object reads page and limit from the enclosing instance, and its backing field
   * is marked transient, so Java serialization skips it.
   */
  @Transient
  private val variables = object : Operation.Variables() {
    // Builds a new map on every call, keyed by the names the document declares as $page and
    // $limit. Both values are non-null Ints, matching the Int! declarations.
    override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
      put("page", page)
      put("limit", limit)
    }

    // Writes the same two values under the same keys. These keys must match valueMap and the
    // variable names in QUERY_DOCUMENT, or the server will not bind them.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeInt("page", page)
      writer.writeInt("limit", limit)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data serves as both the raw type and the wrapped type, so it is returned unchanged.
   */
  override fun wrapData(`data`: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data.invoke(it)
  }

  /**
   * All four parse overloads end here. The ByteString forms wrap their bytes in an okio Buffer,
   * and the single-argument forms pass the default scalar adapters.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Passes false for autoPersistQueries and true for withQueryDocument, so the body carries the
   * full document text.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false,
      true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  public data class Data(
    public val profilePhotos: List<ProfilePhoto>
  ) : Operation.Data {
    // Each element of the list is written through its own ProfilePhoto marshaller. The null check
    // on value handles the list writer's nullable parameter.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeList(RESPONSE_FIELDS[0], profilePhotos) { value, listItemWriter -> value?.forEach {
          value -> listItemWriter.writeObject(value.marshaller())
      } }
    }

    public companion object {
      /**
       * The arguments point to the page and limit variables by name, so the values from valueMap
       * fill them. The false marks the field as non-nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forList("profilePhotos", "profilePhotos", mapOf<String, Any>(
          "page" to mapOf(
            "kind" to "Variable",
            "variableName" to "page"
          ),
          "limit" to mapOf(
            "kind" to "Variable",
            "variableName" to "limit"
          )
        ), false, null)
      )

      public operator fun invoke(reader: ResponseReader): Data = reader.run {
        // A missing or null list throws on the !! here, and any null element throws on the !! in
        // the map step below.
        val profilePhotos = readList<ProfilePhoto>(RESPONSE_FIELDS[0]) {
          it.readObject<ProfilePhoto> { ProfilePhoto.invoke(it) }
        }!!.map {
          it!!
        }
        Data(
          profilePhotos = profilePhotos
        )
      }

      public fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
        Data.invoke(it)
      }
    }
  }

  public data class ProfilePhoto(
    public val __typename: String = "Photo",
    public val fragments: Fragments
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    public companion object {
      /**
       * Only index 0 is read and written in this class.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      public operator fun invoke(reader: ResponseReader): ProfilePhoto = reader.run {
        // __typename is required: a null value throws NullPointerException.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from the same reader, so the PhotoFragment fields come from the same
        // JSON object as __typename, not from a nested one.
        val fragments = Fragments.invoke(this)
        ProfilePhoto(
          __typename = __typename,
          fragments = fragments
        )
      }

      public fun Mapper(): ResponseFieldMapper<ProfilePhoto> = ResponseFieldMapper.invoke {
        ProfilePhoto.invoke(it)
      }
    }

    public data class Fragments(
      public val photoFragment: PhotoFragment
    ) {
      /**
       * writeFragment writes the fragment's fields into the current object, which mirrors how they
       * were read.
       */
      public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(photoFragment.marshaller())
      }

      public companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        public operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // A null fragment result throws on the !! that follows.
          val photoFragment = readFragment<PhotoFragment>(RESPONSE_FIELDS[0]) {
            PhotoFragment.invoke(it)
          }!!
          Fragments(
            photoFragment = photoFragment
          )
        }

        public fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke {
          Fragments.invoke(it)
        }
      }
    }
  }

  public companion object {
    /**
     * Returned by operationId() and passed to the request composer along with the document.
     */
    public const val OPERATION_ID: String =
        "321676f5051844bde673db0e97d2c2309a6590532f3f9990ad9682061a9fa8f8"

    /**
     * trimMargin removes the leading pipes, and the minifier then compacts the text. ${'$'} emits
     * a literal dollar sign for the GraphQL variables. ImageFragment must be included because
     * PhotoFragment spreads it.
     */
    public val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |query FindProfilePhotos(${'$'}page: Int!, ${'$'}limit: Int!) {
      |  profilePhotos(page: ${'$'}page, limit: ${'$'}limit) {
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
     * This name must match the operation name in QUERY_DOCUMENT.
     */
    public val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "FindProfilePhotos"
    }
  }
}
