/*
 * Describes one GraphQL query that asks the server whether a given user is blocked, for the Apollo
 * runtime. The caller builds it with a target user id, which the variables object writes into the
 * request body that OperationRequestBodyComposer builds around the minified query document. On the
 * way back, every parse overload ends in SimpleOperationResponseParser, which uses Data.Mapper to
 * read the single boolean into a Data instance.
 */
package com.backend.queries

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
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

data class IsUserBlockedQuery(
    val targetUserInfoId: String
) : Query<IsUserBlockedQuery.Data, IsUserBlockedQuery.Data, Operation.Variables> {
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    /**
     * With autoPersistQueries false and withQueryDocument true, the body carries the full query
     * text.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Wraps the bytes in an okio Buffer so parsing goes through the BufferedSource overload.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: BufferedSource): Response<Data> =
        parse(source, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
        scalarTypeAdapters)

    override fun parse(byteString: ByteString): Response<Data> =
        parse(byteString, ScalarTypeAdapters.DEFAULT)

    override fun variables(): Operation.Variables = operationVariables

    /**
     * Returns the data unchanged, because the parsed and wrapped types are both Data.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

    @Transient
    private val operationVariables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any> {
            val result = LinkedHashMap<String, Any>()
            result["targetUserInfoId"] = targetUserInfoId
            return result
        }

        override fun marshaller(): InputFieldMarshaller =
            InputFieldMarshaller.invoke { writer ->
                writer.writeString("targetUserInfoId", targetUserInfoId)
            }
    }

    data class Data(
        val isUserBlocked: Boolean
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeBoolean(RESPONSE_FIELDS[0], isUserBlocked)
        }

        companion object {
            /**
             * The argument map tells the runtime that the field's targetUserInfoId argument comes
             * from the variable of that name; false marks the field as non-optional.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forBoolean("isUserBlocked", "isUserBlocked",
                    mapOf("targetUserInfoId" to mapOf("kind" to "Variable", "variableName" to "targetUserInfoId")),
                    false, null)
            )

            operator fun invoke(reader: ResponseReader): IsUserBlockedQuery.Data {
                // A null or missing value throws NullPointerException instead of producing Data.
                val isUserBlocked: Boolean = reader.readBoolean(RESPONSE_FIELDS[0])!!
                return Data(isUserBlocked)
            }

            /**
             * responseFieldMapper() passes this mapper to the parser, which calls invoke with a
             * reader over the response data.
             */
            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
                invoke(responseReader)
            }
        }
    }

    companion object {
        const val OPERATION_ID: String = "b67f5bc2239816fd3ffb8127ea8e72db8e45d6bd77a93e0fae8c4fb7945e8a3f"

        /**
         * Minified once when the companion object loads; ${'$'} puts a literal dollar sign into
         * the Kotlin raw string.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
          query IsUserBlocked(${'$'}targetUserInfoId: String!) {
            isUserBlocked(targetUserInfoId: ${'$'}targetUserInfoId)
          }
          """.trimIndent()
        )

        val OPERATION_NAME: OperationName = object : OperationName {
            // Matches the operation name declared in the query document.
            override fun name(): String = "IsUserBlocked"
        }
    }
}
