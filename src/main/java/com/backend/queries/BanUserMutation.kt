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
import java.io.IOException
import java.util.LinkedHashMap

/**
 * Bans the user with the given id; the result is the server's banUser flag.
 */
data class BanUserMutation(val targetUserId: String) : Mutation<BanUserMutation.Data, BanUserMutation.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun wrapData(data: Data?): Data? = data

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader ->
    Data(reader)
  }

  override fun variables(): Operation.Variables = variables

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

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = LinkedHashMap<String, Any?>().apply {
      put("targetUserId", targetUserId)
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeString("targetUserId", targetUserId)
    }
  }

  data class Data(val banUser: Boolean) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeBoolean(RESPONSE_FIELDS[0], banUser)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forBoolean(
          responseName = "banUser",
          fieldName = "banUser",
          arguments = mapOf(
              "targetUserId" to mapOf("kind" to "Variable", "variableName" to "targetUserId")
          ),
          optional = false,
          conditions = null
      ))

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader ->
        invoke(reader)
      }

      operator fun invoke(reader: ResponseReader): Data {
        val banUser = reader.readBoolean(RESPONSE_FIELDS[0])!!
        return Data(
          banUser = banUser
        )
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "93f9f8c94fbeca2baea2dfff5d54210ce351e79c7096bc47be1cc201b2eaf8dc"

    val QUERY_DOCUMENT: String =
        QueryDocumentMinifier.minify("""
        |mutation BanUser(${'$'}targetUserId: String!) {
        |  banUser(targetUserId: ${'$'}targetUserId)
        |}
        """.trimMargin())

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "BanUser"
    }
  }
}
