/*
 * Defines the GraphQL query that asks whether a given user id is banned, built on Apollo's runtime
 * API. The query holds the target id and exposes it as variables when the request body is
 * composed. Outgoing requests pass through composeRequestBody, which combines the minified query
 * document and the variable values. Incoming responses pass through parse, which hands a reader to
 * the mapper that builds Data. One FIELDS descriptor drives both reading and writing the single
 * Boolean field, so parsing and marshalling stay in step.
 */
package com.backend.queries

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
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

data class IsUserBannedQuery(
    val targetUserId: String
) : Query<IsUserBannedQuery.Data, IsUserBannedQuery.Data, Operation.Variables> {

  data class Data(val isUserBanned: Boolean) : Operation.Data {
    companion object {
      fun Mapper(): ResponseFieldMapper<Data> {
        return object : ResponseFieldMapper<Data> {
          override fun map(reader: ResponseReader): Data = Data(reader)
        }
      }

      operator fun invoke(reader: ResponseReader): Data {
        // If the response lacks the field or holds null, the !! throws a NullPointerException
        // instead of defaulting to false.
        val isUserBanned = reader.readBoolean(FIELDS[0])!!
        return Data(isUserBanned)
      }

      /**
       * The argument refers to the operation variable targetUserId, not a literal, so its value is
       * filled in from the query's variables at request time.
       */
      private val FIELDS = arrayOf(
          ResponseField.forBoolean(
              responseName = "isUserBanned",
              fieldName = "isUserBanned",
              arguments = mapOf(
                  "targetUserId" to mapOf(
                      "kind" to "Variable",
                      "variableName" to "targetUserId"
                  )
              ),
              optional = false,
              conditions = null
          )
      )
    }

    override fun marshaller(): ResponseFieldMarshaller {
      val marshaller = object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          // Writes under the same descriptor used for reading, so re-serialized data has the same
          // shape as the parsed response.
          writer.writeBoolean(FIELDS[0], isUserBanned)
        }
      }
      return marshaller
    }
  }

  @Transient
  private val operationVariables: Operation.Variables = object : Operation.Variables() {
    override fun marshaller(): InputFieldMarshaller {
      val marshaller = object : InputFieldMarshaller {
        override fun marshal(writer: InputFieldWriter) {
          // The key must match the $targetUserId name declared in QUERY_DOCUMENT, or the server
          // receives an unbound variable.
          writer.writeString("targetUserId", targetUserId)
        }
      }
      return marshaller
    }

    // Gives the same single entry as the marshaller, for callers that want plain values instead of
    // a writer.
    override fun valueMap(): Map<String, Any> {
      val valueMap = mutableMapOf<String, Any>()
      valueMap["targetUserId"] = targetUserId
      return valueMap
    }
  }

  /**
   * Always embeds the full document and never uses automatic persisted queries; only the overload
   * taking flags lets the caller change that.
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
   * Data is both the raw and the wrapped result type, so the data passes through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun parse(source: BufferedSource,
      scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Copies the bytes into a Buffer so every parse overload ends in SimpleOperationResponseParser
   * with one code path.
   */
  override fun parse(byteString: ByteString,
      scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun operationId(): String =
      OPERATION_ID

  override fun queryDocument(): String =
      QUERY_DOCUMENT

  override fun variables(): Operation.Variables = operationVariables
  override fun name(): OperationName = OPERATION_NAME
  /**
   * Builds a new mapper on each call that behaves the same as Data.Mapper().
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    return object : ResponseFieldMapper<Data> {
      override fun map(reader: ResponseReader): Data = Data(reader)
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "1c80a77264e790fb7ce191e5c8a8d5588ae0c9744a7eeb824ce35c6957f75760"

    /**
     * Minified once, when the companion initializes. The operation name IsUserBanned must stay
     * equal to OPERATION_NAME below.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |query IsUserBanned(${'$'}targetUserId: String!) {
        |  isUserBanned(targetUserId: ${'$'}targetUserId)
        |}
        """.trimMargin()
    )

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "IsUserBanned"
    }
  }
}
