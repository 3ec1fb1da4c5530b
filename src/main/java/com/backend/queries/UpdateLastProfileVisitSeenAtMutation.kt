/*
 * Describes the argument-free GraphQL mutation updateLastProfileVisitSeenAt to the Apollo client,
 * covering both sending it and reading its reply. Request bodies are built by
 * OperationRequestBodyComposer from this operation's name, minified document and identifier, with
 * the overloads differing only in which options they fix. Reply bytes go through a chain of parse
 * overloads into SimpleOperationResponseParser, which calls responseFieldMapper to turn a
 * ResponseReader into Data. Data holds the single Boolean result, and its reader and marshaller
 * share one field description, so both directions use the same name and optionality.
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

class UpdateLastProfileVisitSeenAtMutation : Mutation<UpdateLastProfileVisitSeenAtMutation.Data,
    UpdateLastProfileVisitSeenAtMutation.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * No wrapping is needed because the operation's result type is Data itself; a null Data passes
   * straight through.
   */
  override fun wrapData(data: UpdateLastProfileVisitSeenAtMutation.Data?):
      UpdateLastProfileVisitSeenAtMutation.Data? = data

  /**
   * With no variables in the document, the shared empty variable set is used.
   */
  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<UpdateLastProfileVisitSeenAtMutation.Data> =
      ResponseFieldMapper {
    UpdateLastProfileVisitSeenAtMutation.Data(it)
  }

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(
              operation = this,
              autoPersistQueries = false,
              withQueryDocument = true,
              scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
          )

  /**
   * The only overload that lets the caller choose persisted-query behaviour and whether the
   * document text is included; the other two fix these to false and true.
   */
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
   * Target of the other three parse overloads: ByteString input is copied into an okio Buffer
   * first, and missing adapters default to ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<UpdateLastProfileVisitSeenAtMutation.Data> = SimpleOperationResponseParser.parse(
      source, this, scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<UpdateLastProfileVisitSeenAtMutation.Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<UpdateLastProfileVisitSeenAtMutation.Data> = parse(Buffer().write(byteString),
      scalarTypeAdapters)

  override fun parse(byteString: ByteString):
      Response<UpdateLastProfileVisitSeenAtMutation.Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * RESPONSE_FIELDS[0] is the one field description used by both invoke and marshaller, so
   * changing the field only there keeps reading and writing consistent.
   */
  data class Data(
    val updateLastProfileVisitSeenAt: Boolean
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeBoolean(RESPONSE_FIELDS[0], updateLastProfileVisitSeenAt)
    }

    companion object {
      /**
       * Same response name and field name, no arguments, non-optional, no conditions.
       */
      private val RESPONSE_FIELDS = arrayOf(ResponseField.forBoolean("updateLastProfileVisitSeenAt",
          "updateLastProfileVisitSeenAt", null, false, null))

      operator fun invoke(reader: ResponseReader): UpdateLastProfileVisitSeenAtMutation.Data =
          reader.run {
        // The non-null assertion turns an absent or null value into a NullPointerException during
        // parsing rather than a Data with a missing result.
        val updateLastProfileVisitSeenAt = readBoolean(RESPONSE_FIELDS[0])!!
        UpdateLastProfileVisitSeenAtMutation.Data(
          updateLastProfileVisitSeenAt = updateLastProfileVisitSeenAt
        )
      }

      /**
       * Builds a mapper equivalent to the one returned by responseFieldMapper.
       */
      fun Mapper(): ResponseFieldMapper<UpdateLastProfileVisitSeenAtMutation.Data> =
          ResponseFieldMapper {
        UpdateLastProfileVisitSeenAtMutation.Data(it)
      }
    }
  }

  companion object {
    /**
     * Constant returned by operationId(), available to the request composer to identify this
     * operation.
     */
    const val OPERATION_ID: String =
        "430537cd2e279a76366960e90f38dd35be55aadcb06c7610c23a0b406565cb5d"

    /**
     * After trimMargin removes the "|" margins, the minifier collapses the remaining whitespace,
     * so the document sent is compact.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |mutation UpdateLastProfileVisitSeenAt {
          |  updateLastProfileVisitSeenAt
          |}
          """.trimMargin()
        )

    /**
     * Its name agrees with the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "UpdateLastProfileVisitSeenAt"
    }
  }
}
