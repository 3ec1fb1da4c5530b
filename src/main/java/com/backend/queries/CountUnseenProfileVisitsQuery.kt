/*
 * Defines a GraphQL query with no variables that asks the server for one non-null integer, the
 * count of unseen profile visits, for use with the Apollo client runtime. Request bodies are built
 * by OperationRequestBodyComposer from this operation, and replies are parsed by
 * SimpleOperationResponseParser, which reads them through the field mapper into Data. Data's
 * single field description is shared by reading and writing, so both sides use index 0.
 */
package com.backend.queries

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The raw and wrapped data type arguments are both Data, which is why wrapData returns its
 * argument unchanged.
 */
class CountUnseenProfileVisitsQuery : Query<CountUnseenProfileVisitsQuery.Data, CountUnseenProfileVisitsQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

  /**
   * Both short overloads send the full query text with automatic persisted queries turned off.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = composeRequestBody(false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString = composeRequestBody(false, true, ScalarTypeAdapters.DEFAULT)

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a fresh okio Buffer so that the BufferedSource overload does the actual
   * parsing.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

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

  data class Data(
    val countUnseenProfileVisits: Int
  ) : Operation.Data {
    // Writes the count under the same field description that the reader uses, so the data can be
    // serialized back to the response form.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeInt(RESPONSE_FIELDS[0], countUnseenProfileVisits)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forInt("countUnseenProfileVisits", "countUnseenProfileVisits", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Data = Data(
          countUnseenProfileVisits = reader.readInt(RESPONSE_FIELDS[0])!!
      )

      /**
       * Named like a class so that responseFieldMapper can call Data.Mapper(); each call returns a
       * new mapper.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
        invoke(reader)
      }
    }
  }

  companion object {
    /**
     * Returned by operationId() as a fixed string rather than computed at runtime.
     */
    const val OPERATION_ID: String = "f97166b93069f78db5ac9fbccf1edcab18cb661908b9684a25bde32a88ab078d"

    /**
     * trimMargin strips the bars and indentation first, and the minified text is built once when
     * the companion loads.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |query CountUnseenProfileVisits {
        |  countUnseenProfileVisits
        |}
        """.trimMargin())

    /**
     * The name must match the operation name written in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "CountUnseenProfileVisits"
    }
  }
}
