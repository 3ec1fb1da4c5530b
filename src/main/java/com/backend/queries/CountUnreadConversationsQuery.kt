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

/**
 * Query with no variables whose only result is the number of conversations with unread messages.
 */
class CountUnreadConversationsQuery() : Query<CountUnreadConversationsQuery.Data, CountUnreadConversationsQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader ->
      Data(reader)
    }

  override fun name(): OperationName = OPERATION_NAME

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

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
    val countUnreadConversations: Int
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeInt(FIELDS[0], countUnreadConversations)
    }

    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forInt("countUnreadConversations",
          "countUnreadConversations", null, false, null))

      operator fun invoke(reader: ResponseReader): Data = Data(
        countUnreadConversations = reader.readInt(FIELDS[0])!!
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader ->
          Data(reader)
        }
    }
  }

  companion object {
    const val OPERATION_ID: String = "5480dc1fd066778a347e20d3bf12d2a52f6eeed566eb6064487892226261fd90"

    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query CountUnreadConversations {\n  countUnreadConversations\n}")

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "CountUnreadConversations"
    }
  }
}
