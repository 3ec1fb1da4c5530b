/*
 * Wraps the argument-free GraphQL mutation updateLastMatchSeenAt for the Apollo client, so it can
 * be turned into a request body and its JSON reply into a typed result. Outgoing requests go
 * through the composeRequestBody overloads, which hand this operation to
 * OperationRequestBodyComposer. Replies flow through the parse overloads down to
 * SimpleOperationResponseParser, which uses responseFieldMapper to build Data from a
 * ResponseReader. Data reads and writes its one Boolean through the same RESPONSE_FIELDS entry, so
 * parsing and marshalling stay in step.
 */
package com.backend.queries

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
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

class UpdateLastMatchSeenAtMutation : Mutation<UpdateLastMatchSeenAtMutation.Data, UpdateLastMatchSeenAtMutation.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The result type and the data type are the same, so the parsed Data is returned unchanged, null
   * included.
   */
  override fun wrapData(data: UpdateLastMatchSeenAtMutation.Data?): UpdateLastMatchSeenAtMutation.Data? = data

  /**
   * The document declares no variables, so the request carries the empty variable set.
   */
  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<UpdateLastMatchSeenAtMutation.Data> =
      ResponseFieldMapper {
    UpdateLastMatchSeenAtMutation.Data(it)
  }

  /**
   * Default body: automatic persisted queries off, the full query text included, and the default
   * scalar adapters.
   */
  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(
              operation = this,
              autoPersistQueries = false,
              withQueryDocument = true,
              scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
          )

  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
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

  /**
   * Every parse overload ends here; the ByteString forms first copy the bytes into a Buffer, and
   * the forms without adapters supply ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<UpdateLastMatchSeenAtMutation.Data> = SimpleOperationResponseParser.parse(
      source, this, scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<UpdateLastMatchSeenAtMutation.Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<UpdateLastMatchSeenAtMutation.Data> = parse(Buffer().write(byteString),
      scalarTypeAdapters)

  override fun parse(byteString: ByteString): Response<UpdateLastMatchSeenAtMutation.Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * The reader in invoke and the marshaller both address the field as RESPONSE_FIELDS[0], so
   * renaming or adding a field means changing that array for both directions.
   */
  data class Data(
    val updateLastMatchSeenAt: Boolean
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeBoolean(RESPONSE_FIELDS[0], updateLastMatchSeenAt)
    }

    companion object {
      /**
       * Response name and schema field name are identical, with no arguments, marked non-optional
       * and with no conditions.
       */
      private val RESPONSE_FIELDS = arrayOf(ResponseField.forBoolean("updateLastMatchSeenAt",
          "updateLastMatchSeenAt", null, false, null))

      operator fun invoke(reader: ResponseReader): UpdateLastMatchSeenAtMutation.Data =
          reader.run {
        // Because the field is non-optional, a missing or null value throws a NullPointerException
        // here instead of producing a Data.
        val updateLastMatchSeenAt = readBoolean(RESPONSE_FIELDS[0])!!
        UpdateLastMatchSeenAtMutation.Data(
          updateLastMatchSeenAt = updateLastMatchSeenAt
        )
      }

      fun Mapper(): ResponseFieldMapper<UpdateLastMatchSeenAtMutation.Data> =
          ResponseFieldMapper {
        UpdateLastMatchSeenAtMutation.Data(it)
      }
    }
  }

  companion object {
    /**
     * Fixed identifier returned by operationId(), which the request composer can send to name this
     * operation.
     */
    const val OPERATION_ID: String =
        "f48360cd79837127eff8e74f3ee5f6769dbe38f0e286919d52429f961955d99a"

    /**
     * trimMargin strips the leading "|" margins and the minifier then collapses the remaining
     * whitespace before the text is sent.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |mutation UpdateLastMatchSeenAt {
          |  updateLastMatchSeenAt
          |}
          """.trimMargin()
        )

    /**
     * Matches the operation name written in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "UpdateLastMatchSeenAt"
    }
  }
}
