/*
 * Defines a GraphQL query for the Apollo client that fetches one video by its id and turns the
 * JSON reply into typed objects. Requests are built by handing this operation, its variables and
 * the minified query document to OperationRequestBodyComposer. Replies go through
 * SimpleOperationResponseParser, which uses responseFieldMapper to build Data, then Video, then
 * Fragments, which in turn builds a VideoFragment from the same JSON object. The marshaller
 * methods walk the same tree in the other direction to write a response back out.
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
import com.backend.fragment.VideoFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The id is the only constructor property, so two queries with the same id are equal, share a
 * hashCode and copy the same way.
 */
data class GetVideoQuery(
  val id: String
) : Query<GetVideoQuery.Data, GetVideoQuery.Data, Operation.Variables> {
  /**
   * Declared in the body rather than the constructor, so it plays no part in equals, hashCode or
   * copy, and it is skipped by Java serialization.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The "id" key must match both the $id variable in QUERY_DOCUMENT and the variableName that
    // Data.FIELDS binds to the video field's argument.
    override fun valueMap(): Map<String, Any> {
      val result = mutableMapOf<String, Any>()
      result["id"] = id
      return result
    }

    // Writes the same id as valueMap, as a string, to match the declared type String!.
    override fun marshaller(): InputFieldMarshaller {
      val marshaller = InputFieldMarshaller.invoke {
        it.writeString("id", id)
      }
      return marshaller
    }
  }

  /**
   * Like the no-argument overload, this sends the full query document on every request and never
   * uses automatic persisted queries.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      composeRequestBody(autoPersistQueries = false, withQueryDocument = true,
      scalarTypeAdapters = scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      composeRequestBody(autoPersistQueries = false, withQueryDocument = true,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT)

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  /**
   * A ByteString is copied into an okio Buffer so that every parse overload ends in the
   * BufferedSource path with the parser.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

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

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Data is both the raw and the wrapped type, so wrapping returns its argument unchanged,
   * including null.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      ResponseFieldMapper.invoke { reader -> Data.invoke(reader) }

  override fun variables(): Operation.Variables = variables

  data class Data(
    val video: Video
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      val marshaller = ResponseFieldMarshaller.invoke {
        var index = 0
        // Writes the nested video object under the response name "video", using the Video
        // marshaller for its contents.
        it.writeObject(FIELDS[index++], video.marshaller())
      }
      return marshaller
    }

    companion object {
      /**
       * The argument map tells Apollo to fill video's id argument from the operation variable
       * "id"; the false marks the field as non-optional.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject(
          "video", "video",
          mapOf<String, Any>("id" to mapOf<String, Any>("kind" to "Variable", "variableName" to
              "id")),
          false, null
        )
      )

      fun Mapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper.invoke { reader-> Data.invoke(reader) }
      }

      /**
       * The !! throws a NullPointerException when the reply has no video, for example when the
       * server returns null for an unknown id.
       */
      operator fun invoke(reader: ResponseReader): Data {
        val video = reader.readObject<Video>(FIELDS[0], {it: ResponseReader ->
            Video(it) })!!
        return Data(video)
      }
    }
  }

  /**
   * @param __typename Should always be 'Video'
   * @param fragments The fragments object containing all fragments this type implements
   */
  data class Video(
    val __typename: String = "Video",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename first and then lets the fragment marshaller add its fields into the same
     * JSON object rather than a nested one.
     */
    fun marshaller(): ResponseFieldMarshaller {
      val marshaller = ResponseFieldMarshaller.invoke {
        var index = 0
        it.writeString(FIELDS[index++], __typename)
        fragments.marshaller().marshal(it)
      }
      return marshaller
    }

    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<Video> {
        return ResponseFieldMapper.invoke { reader-> Video.invoke(reader) }
      }

      /**
       * Both __typename and the fragment fields are read from the same reader level, because the
       * fragment is spread into the video object.
       */
      operator fun invoke(reader: ResponseReader): Video {
        val __typename = reader.readString(FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        return Video(__typename, fragments)
      }
    }

    data class Fragments(
      val videoFragment: VideoFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        val marshaller = ResponseFieldMarshaller.invoke {
          it.writeFragment(videoFragment.marshaller())
        }
        return marshaller
      }

      companion object {
        private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper.invoke { reader-> Fragments.invoke(reader) }
        }

        operator fun invoke(reader: ResponseReader): Fragments {
          // Throws if the fragment cannot be read, so a Video always carries a non-null
          // VideoFragment.
          val videoFragment = reader.readFragment<VideoFragment>(FIELDS[0], {it: ResponseReader ->
              VideoFragment(it) })!!
          return Fragments(videoFragment)
        }
      }
    }
  }

  companion object {
    /**
     * In the template, ${'$'} yields a literal $ for GraphQL variables, and trimMargin strips each
     * leading | before the document is minified.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |query GetVideo(${'$'}id: String!) {
      |  video(id: ${'$'}id) {
      |    __typename
      |    ...VideoFragment
      |  }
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
     * Supplies "GetVideo", which matches the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetVideo"
    }

    const val OPERATION_ID: String =
        "4000e1c497f1f96a016c0f44d3314f25645ddeb968b5a1d502243b0a1bd327ce"
  }
}
