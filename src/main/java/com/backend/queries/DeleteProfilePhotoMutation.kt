/*
 * Defines an Apollo GraphQL mutation that sends one string id to the server's deleteProfilePhoto
 * field and reads back a single non-null Boolean. Request bodies are built by
 * OperationRequestBodyComposer from this operation's minified document and variables. Every parse
 * overload ends in SimpleOperationResponseParser, which uses responseFieldMapper to build Data
 * from a ResponseReader. The variables object reads the id property, so its map and marshaller
 * carry the value given to the constructor.
 */
package com.backend.queries

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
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
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

public data class DeleteProfilePhotoMutation(
  public val id: String
) : Mutation<DeleteProfilePhotoMutation.Data, DeleteProfilePhotoMutation.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The default body embeds the full query text and leaves automatic persisted queries off.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose (        operation = this,        autoPersistQueries = false,        withQueryDocument = true,        scalarTypeAdapters = scalarTypeAdapters      )

  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(        operation = this,        autoPersistQueries = autoPersistQueries,        withQueryDocument =
      withQueryDocument,        scalarTypeAdapters = scalarTypeAdapters      )

  /**
   * The raw and wrapped data types are both Data, so the value passes through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun variables(): Operation.Variables = variables

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * ByteString input is copied into an okio Buffer so it can reach the BufferedSource overload,
   * and both routes end at the same parser.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> {
    val buffer = Buffer().write(byteString)
    return parse(buffer, scalarTypeAdapters)
  }

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
        reader ->
      Data(reader)
    }

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // A new map is built on every call and holds one "id" entry with the constructor value.
    override fun valueMap(): Map<String, Any> {
        val result = mutableMapOf<String, Any>()
        result["id"] = id
        return result
      }

    override fun marshaller(): InputFieldMarshaller {
      // Writes id as a string input under the same key used in valueMap, matching the $id: String!
      // variable declared in the document.
      return InputFieldMarshaller {
                writer ->
                writer.writeString("id", id)
              }
    }
  }

  public data class Data(
    public val deleteProfilePhoto: Boolean
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
          writer ->
          writer.writeBoolean(RESPONSE_FIELDS[0], deleteProfilePhoto)
        }

    public companion object {
      /**
       * The single descriptor takes its id argument from the variable named id, and false marks
       * the field non-optional. Reading and writing both use index 0.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.Companion.forBoolean("deleteProfilePhoto", "deleteProfilePhoto", mapOf<String,
            Any>("id" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "id"
          )), false, null)      )

      /**
       * The !! makes a missing or null deleteProfilePhoto throw a NullPointerException instead of
       * producing a Boolean.
       */
      public operator fun invoke(reader: ResponseReader): Data = Data(
          deleteProfilePhoto = reader.readBoolean(RESPONSE_FIELDS[0])!!
        )

      public fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
            reader ->
        invoke(reader)
      }
    }
  }

  public companion object {
    public const val OPERATION_ID: String =
        "8b715a30c5e39d445ed2c03a16544c5716a94b4a28d7b01983ae37f97c14b59e"

    /**
     * ${'$'} yields a literal dollar sign so Kotlin does not treat $id as a string template. The
     * minifier then compacts the margin-trimmed text.
     */
    public val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |mutation DeleteProfilePhoto(${'$'}id: String!) {
        |  deleteProfilePhoto(id: ${'$'}id)
        |}
        """.trimMargin())

    public val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "DeleteProfilePhoto"
    }
  }
}
