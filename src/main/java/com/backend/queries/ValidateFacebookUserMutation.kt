/*
 * Apollo GraphQL mutation that sends one access token to the server's validateFacebookUser field
 * and reads back a single non-null Boolean. The outer class supplies the operation id, the
 * minified document and the name, and exposes the token as its only variable. Request bodies are
 * built by OperationRequestBodyComposer. Every parse overload ends in
 * SimpleOperationResponseParser, which uses the Data mapper to read the Boolean through the field
 * described in RESPONSE_FIELDS.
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

data class ValidateFacebookUserMutation(val accessToken: String) : Mutation<ValidateFacebookUserMutation.Data, ValidateFacebookUserMutation.Data, Operation.Variables> {
    companion object {
        /**
         * Returned by operationId(), so the request composer can name the operation by this id
         * rather than by its full text.
         */
        const val OPERATION_ID: String = "576ade86a67bdcd1af8b488a35774f38899c52dd8e3f0d24b4b3b5118653839b"
        /**
         * Minified once when the companion loads. The dollar signs are escaped so Kotlin does not
         * interpolate them, which keeps the literal GraphQL variable $accessToken.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                "mutation ValidateFacebookUser(\$accessToken: String!) {\n" +
                "  validateFacebookUser(accessToken: \$accessToken)\n" +
                "}")

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "ValidateFacebookUser"
            }
        }
    }

    override fun operationId(): String {
        return OPERATION_ID
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    override fun wrapData(data: Data?): ValidateFacebookUserMutation.Data? {
        return data
    }

    /**
     * Transient keeps this anonymous object out of Java serialization. It reads accessToken from
     * the enclosing instance, so it always reports the constructor's value.
     */
    @Transient
    private val operationVariables: Operation.Variables = object : Operation.Variables() {
        // Builds a new map on every call, holding the single key accessToken.
        override fun valueMap(): Map<String, Any> {
            val result = mutableMapOf<String, Any>()
            result["accessToken"] = accessToken
            return result
        }

        override fun marshaller(): InputFieldMarshaller {
            // Writes the token as a String under the same name the document declares as String!.
            return InputFieldMarshaller.invoke { writer ->
                writer.writeString("accessToken", this@ValidateFacebookUserMutation.accessToken) }
        }
    }

    override fun variables(): Operation.Variables {
        return operationVariables
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper.invoke { responseReader -> Data.invoke(responseReader) }
    }

    /**
     * The composer uses the two flags to decide whether the document text and the persisted-query
     * data go into the body.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = autoPersistQueries,
            withQueryDocument = withQueryDocument,
            scalarTypeAdapters = scalarTypeAdapters)
    }

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        // Defaults to no automatic persisted queries, with the document text included.
        return composeRequestBody(false, true, scalarTypeAdapters)
    }

    override fun composeRequestBody(): ByteString {
        return composeRequestBody(ScalarTypeAdapters.DEFAULT)
    }

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    override fun parse(source: BufferedSource): Response<Data> {
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        // Wraps the bytes in an okio Buffer, so ByteString input follows the same BufferedSource
        // path as stream input.
        return parse(source = Buffer().write(byteString), scalarTypeAdapters = scalarTypeAdapters)
    }

    override fun parse(byteString: ByteString): Response<Data> {
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    data class Data(val validateFacebookUser: Boolean) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            // Writes the Boolean under the same descriptor that Data.invoke reads. A Data
            // marshalled here can therefore be read back into an equal Data.
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeBoolean(RESPONSE_FIELDS[0], validateFacebookUser) }
        }
        companion object {
            operator fun invoke(reader: ResponseReader): Data {
                // The double-bang turns a null value for this field into a NullPointerException
                // instead of a Data.
                val validateFacebookUser = reader.readBoolean(RESPONSE_FIELDS[0])!!
                return Data(validateFacebookUser = validateFacebookUser)
            }

            /**
             * Gives the same mapping as responseFieldMapper() to callers that hold only the Data
             * type.
             */
            fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper.invoke { reader -> Data.invoke(reader) }
            }

            /**
             * Single descriptor shared by reading and writing. The argument map says accessToken
             * takes its value from the variable of that name. False marks the field as not
             * optional, and null means no conditions apply.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forBoolean(
                    "validateFacebookUser",
                    "validateFacebookUser",
                    mapOf<String, Any>(
                        "accessToken" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "accessToken"
                        )
                    ),
                    false,
                    null)
            )
        }
    }
}
