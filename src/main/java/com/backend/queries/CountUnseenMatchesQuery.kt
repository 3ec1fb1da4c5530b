/*
 * Defines a GraphQL query with no variables that fetches one non-null integer, countUnseenMatches,
 * and maps the reply into Data. The composeRequestBody overloads serialize the request. Every
 * parse overload funnels into SimpleOperationResponseParser, which calls responseFieldMapper to
 * build Data. Data's reader and its marshaller both use the single FIELDS entry, so the field name
 * stays the same in both directions.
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
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

class CountUnseenMatchesQuery() : Query<CountUnseenMatchesQuery.Data, CountUnseenMatchesQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Because the result type and the data type are both Data, wrapping is the identity, and null
   * passes through.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * There are no arguments, so this returns the shared empty variables object.
   */
  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader ->
      Data(reader)
    }

  override fun name(): OperationName = OPERATION_NAME

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Wraps the ByteString in a new Buffer and reuses the stream-based parse.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * When no adapters are given, ScalarTypeAdapters.DEFAULT is used.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Sends the whole query text without the auto-persist flag; the three-argument overload lets
   * callers change both.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  data class Data(
    val countUnseenMatches: Int
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeInt(FIELDS[0], countUnseenMatches)
    }

    companion object {
      /**
       * Not optional (false), with no arguments or conditions; the marshaller and invoke both
       * index this one entry at 0.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forInt("countUnseenMatches",
          "countUnseenMatches", null, false, null))

      /**
       * The !! turns a missing or null countUnseenMatches into a NullPointerException instead of a
       * Data with no count.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
        countUnseenMatches = reader.readInt(FIELDS[0])!!
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader ->
          Data(reader)
        }
    }
  }

  companion object {
    /**
     * Constant returned from operationId() for this query.
     */
    const val OPERATION_ID: String = "17b4ee4f06295fc7bbc12f06e575a943d6abf46db2366dc982fe62b6f0084f7d"

    /**
     * The minifier removes the newlines and indentation before the text is stored.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query CountUnseenMatches {\n  countUnseenMatches\n}")

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "CountUnseenMatches"
    }
  }
}
