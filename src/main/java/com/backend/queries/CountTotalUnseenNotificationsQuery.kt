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
 * Query with no variables that reads the three unseen counters (profile visits, matches, likes) in
 * one request.
 */
class CountTotalUnseenNotificationsQuery() : Query<CountTotalUnseenNotificationsQuery.Data, CountTotalUnseenNotificationsQuery.Data, Operation.Variables> {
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
    val countUnseenProfileVisits: Int,
    val countUnseenMatches: Int,
    val countUnseenLikedMe: Int
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeInt(FIELDS[0], countUnseenProfileVisits)
        writer.writeInt(FIELDS[1], countUnseenMatches)
        writer.writeInt(FIELDS[2], countUnseenLikedMe)
    }

    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forInt("countUnseenProfileVisits", "countUnseenProfileVisits", null, false, null),
          ResponseField.forInt("countUnseenMatches", "countUnseenMatches", null, false, null),
          ResponseField.forInt("countUnseenLikedMe", "countUnseenLikedMe", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Data = Data(
        countUnseenProfileVisits = reader.readInt(FIELDS[0])!!,
        countUnseenMatches = reader.readInt(FIELDS[1])!!,
        countUnseenLikedMe = reader.readInt(FIELDS[2])!!
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader ->
          Data(reader)
        }
    }
  }

  companion object {
    const val OPERATION_ID: String = "99d24f7b890479d096cdfc57bb9777486ff620f1cc80063c7734194ca8ffe2ce"

    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        "query CountTotalUnseenNotifications {\n  countUnseenProfileVisits\n  countUnseenMatches\n  countUnseenLikedMe\n}")

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "CountTotalUnseenNotifications"
    }
  }
}
