/*
 * Defines a GraphQL query with no variables that asks the server for its current time as one
 * non-null DateTime field, using the Apollo runtime interfaces. OperationRequestBodyComposer
 * builds the request body from the minified query document, the operation name and the empty
 * variables. The response goes back through SimpleOperationResponseParser, which calls the field
 * mapper to build Data. Each compose or parse overload without adapters passes
 * ScalarTypeAdapters.DEFAULT to the overload that takes them.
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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.backend.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import org.joda.time.DateTime

class GetServerTimeQuery : Query<GetServerTimeQuery.Data, GetServerTimeQuery.Data, Operation.Variables> {
    data class Data(
        val serverTime: DateTime
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            // Writing uses the same field descriptor as reading, so serialized data and parsed
            // data agree on the response name and scalar type.
            return ResponseFieldMarshaller { writer: ResponseWriter ->
                writer.writeCustom(`$fields`[0], this@Data.serverTime)
            }
        }

        companion object {
            /**
             * The single descriptor has the response and field name serverTime, no arguments,
             * optional set to false (non-null), the DATETIME custom scalar and no conditions.
             */
            private val `$fields` = arrayOf(
                ResponseField.forCustomType("serverTime", "serverTime", null, false,
                    CustomType.DATETIME, null)
            )

            /**
             * The `!!` throws if the reader yields null, for example when the response nulls or
             * omits serverTime, because the field is declared non-null.
             */
            operator fun invoke(reader: ResponseReader): GetServerTimeQuery.Data  {
                return Data(
                    serverTime = reader.readCustomType<DateTime>(`$fields`[0])!!
                )
            }

            /**
             * The parser calls this mapper for the root response object, and each call delegates
             * to invoke.
             */
            fun Mapper(): ResponseFieldMapper<GetServerTimeQuery.Data>  {
                return ResponseFieldMapper { invoke(it) }
            }
        }
    }

    /**
     * Sends the full query text and turns automatic persisted queries off, so the server needs no
     * prior knowledge of OPERATION_ID.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = false,
            withQueryDocument = true,
            scalarTypeAdapters = scalarTypeAdapters
        )
    }

    override fun name(): OperationName  {
        return GetServerTimeQuery.OPERATION_NAME
    }

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return SimpleOperationResponseParser.parse(
            source = source,
            operation = this,
            scalarTypeAdapters = scalarTypeAdapters
        )
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return Data.Companion.Mapper()
    }

    override fun variables(): Operation.Variables {
        return Operation.EMPTY_VARIABLES
    }

    /**
     * Data is already the result type, so it is returned unchanged, null included.
     */
    override fun wrapData(data: GetServerTimeQuery.Data?): Data? {
        return data
    }

    override fun composeRequestBody(): ByteString {
        return composeRequestBody(ScalarTypeAdapters.DEFAULT)
    }

    /**
     * Wraps the bytes in an okio Buffer so parsing takes the single BufferedSource path.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return parse(
            source = Buffer().write(byteString),
            scalarTypeAdapters = scalarTypeAdapters
        )
    }

    override fun parse(byteString: ByteString): Response<Data> {
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    override fun parse(source: BufferedSource): Response<Data> {
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    /**
     * Lets the caller choose whether the body carries the operation id, the query text, or both.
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
            scalarTypeAdapters = scalarTypeAdapters
        )
    }

    override fun operationId(): String {
        return OPERATION_ID
    }

    companion object {
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String  {
                return "GetServerTime"
            }
        }

        /**
         * This fixed identifier is not computed from QUERY_DOCUMENT, so the two must be changed
         * together.
         */
        const val OPERATION_ID: String = "8117b5c2325f452657dbfcd36067c7bec134c1f7979dfa06b420844a6140b954"

        /**
         * trimMargin first strips the leading margins, then minify collapses the whitespace before
         * the text is sent.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
            |query GetServerTime {
            |  serverTime
            |}
            """.trimMargin()
        )

    }
}
