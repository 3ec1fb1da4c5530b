/*
 * Defines a GraphQL mutation that removes a like from a feed post, for use with the Apollo client
 * runtime. The single feedPostId value is exposed both as a variable map and through a marshaller
 * that writes it as a string input. The nested Data type reads and writes the one boolean result
 * field. Request bodies are built by OperationRequestBodyComposer from this operation, and
 * responses are parsed by SimpleOperationResponseParser, which uses responseFieldMapper to build
 * Data. Parse overloads without adapters fall back to ScalarTypeAdapters.DEFAULT, and ByteString
 * input is written into a Buffer and parsed as a source.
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
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class DeleteFeedPostLikeMutation(
  val feedPostId: String,
) : Mutation<DeleteFeedPostLikeMutation.Data, DeleteFeedPostLikeMutation.Data, Operation.Variables> {

  /**
   * Marked transient so Java serialization skips this anonymous object; both of its methods read
   * feedPostId from the enclosing instance.
   */
  @Transient
  private val variableValues: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> {
          val result = mutableMapOf<String, Any?>()
          // The key must match the $feedPostId variable declared in QUERY_DOCUMENT and the
          // variableName in the field's argument map.
          result["feedPostId"] = feedPostId
          return result
        }

        override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
                override fun marshal(writer: InputFieldWriter) {
                writer.writeString("feedPostId", feedPostId)
                }
              }
      }

  data class Data(
    val deleteFeedPostLike: Boolean,
  ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                // Writes through the same ResponseField that invoke reads, so a written Data reads
                // back with the same value.
                writer.writeBoolean(RESPONSE_FIELDS[0], deleteFeedPostLike)
                }
              }

        companion object {
          /**
           * There is one response field here. Its argument map tells the runtime that the
           * feedPostId argument takes its value from the operation variable of that name, and the
           * false flag marks the field as non-optional.
           */
          private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forBoolean(
    "deleteFeedPostLike", "deleteFeedPostLike",
        mapOf(
          "feedPostId" to mapOf(
          "kind" to "Variable",
        "variableName" to "feedPostId"
        )
        )
        , false, null),
            )

          operator fun invoke(reader: ResponseReader): Data {
                // The !! throws a NullPointerException if the response holds null for this field,
                // which matches its non-optional declaration.
                val deleteFeedPostLike = reader.readBoolean(RESPONSE_FIELDS[0])!!
                return Data(deleteFeedPostLike
                  )
                }

          /**
           * Returns a mapper that delegates to invoke, the same way responseFieldMapper does
           * below.
           */
          @Suppress("FunctionName")
          fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
            Data(it)
          }
        }
      }

  override fun operationId(): String = OPERATION_ID

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters,
  ): ByteString = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = autoPersistQueries,
    withQueryDocument = withQueryDocument,
    scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * Uses defaults: no automatic persisted query, the full document text in the body, and the
   * default scalar adapters.
   */
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = scalarTypeAdapters
  )

  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Wraps the bytes in a Buffer so that the BufferedSource overload does the actual parsing.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun name(): OperationName = OPERATION_NAME

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data is already the result type, so it is returned unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variableValues

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  companion object {
    const val OPERATION_ID: String =
        "abfdea84cff73219e852c477c6ee367fec1ec34756242181113823785574bb83"

    /**
     * Minified once when the companion initializes. ${'$'} inserts a literal dollar sign so that
     * Kotlin does not treat $feedPostId as string interpolation.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |mutation DeleteFeedPostLike(${'$'}feedPostId: String!) {
          |  deleteFeedPostLike(feedPostId: ${'$'}feedPostId)
          |}
          """.trimMargin()
        )

    /**
     * Must match the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "DeleteFeedPostLike"
    }
  }
}
