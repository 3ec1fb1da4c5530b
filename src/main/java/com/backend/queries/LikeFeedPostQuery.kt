/*
 * Wraps one GraphQL query that sends a feed post id and reads back a single non-null boolean named
 * likeFeedPost, using Apollo's runtime types. The outer class supplies the query text, operation
 * name and id, and serializes its one variable. The nested Data type maps the response field to
 * and from a Boolean. Request bodies are built by OperationRequestBodyComposer. Every parse
 * overload ends in the BufferedSource variant, which hands the body and this operation to
 * SimpleOperationResponseParser.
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

/**
 * Data serves as both the raw and the wrapped result type, so wrapData has nothing to convert.
 */
data class LikeFeedPostQuery(
    val feedPostId: String
) : Query<LikeFeedPostQuery.Data, LikeFeedPostQuery.Data, Operation.Variables> {
    
    /**
     * Keeps the defaults of sending the full query document with persisted queries off; it differs
     * from the no-argument overload only in taking the adapters.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = false,
            withQueryDocument = true,
            scalarTypeAdapters = scalarTypeAdapters
        )
    }
    
    override fun name(): OperationName {
        return OPERATION_NAME
    }
    
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }
    
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        // Copies the bytes into a fresh okio Buffer so the source-based overload can read them.
        return parse(Buffer().write(byteString), scalarTypeAdapters)
    }
    
    override fun parse(source: BufferedSource): Response<Data> {
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }
    
    /**
     * Lets callers decide whether persisted-query mode is on and whether the document text is
     * included.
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
    
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return Data.Mapper()
    }
    
    override fun composeRequestBody(): ByteString {
        return OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = false,
            withQueryDocument = true,
            scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
        )
    }
    
    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }
    
    override fun parse(byteString: ByteString): Response<Data> {
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }
    
    override fun operationId(): String {
        return OPERATION_ID
    }
    
    override fun variables(): Operation.Variables = variables
    
    /**
     * Passes the data through unchanged, including null.
     */
    override fun wrapData(data: Data?): Data? = data
    
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun marshaller(): InputFieldMarshaller {
            return object : InputFieldMarshaller {
                override fun marshal(writer: InputFieldWriter) = with(writer) {
                    writeString("feedPostId", feedPostId)
                }
            }
        }
        
        // Builds a new map on every call with the single key feedPostId, which must match the
        // variable name in QUERY_DOCUMENT and the marshaller above.
        override fun valueMap(): Map<String, Any> {
            val resolved = mutableMapOf<String, Any>()
            resolved["feedPostId"] = this@LikeFeedPostQuery.feedPostId
            return resolved
        }
    }
    
    data class Data(
        val likeFeedPost: Boolean
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer: ResponseWriter ->
                writer.writeBoolean(responseFields[0], likeFeedPost)
            }
        }
        
        companion object {
            /**
             * The argument map marks the field's feedPostId argument as taken from the query
             * variable of that name, not from a literal value.
             */
            private val responseFields = arrayOf(
                ResponseField.forBoolean(
                    responseName = "likeFeedPost",
                    fieldName = "likeFeedPost",
                    arguments = mapOf("feedPostId" to mapOf("kind" to "Variable", "variableName" to "feedPostId")),
                    optional = false,
                    conditions = null
                )
            )
            
            operator fun invoke(reader: ResponseReader): Data {
                // The !! throws NullPointerException if the reader yields null, which matches the
                // field being declared non-optional.
                val likeFeedPost = reader.readBoolean(responseFields[0])!!
                return Data(likeFeedPost)
            }
            
            /**
             * Each call builds a new mapper that delegates to invoke above; responseFieldMapper
             * returns this mapper.
             */
            fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper.invoke { responseReader: ResponseReader -> Data(responseReader) }
            }
        }
    }
    
    companion object {
        /**
         * Returned as is by operationId().
         */
        const val OPERATION_ID = "522052eaaa46167dc02cb0c166a52a97c3c4d7288a4626b41c64cb67549a080e"
        
        /**
         * Minified once, when the companion is initialized. The dollar signs are escaped so Kotlin
         * does not read them as string templates.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query LikeFeedPost(\$feedPostId: String!) {\n  likeFeedPost(feedPostId: \$feedPostId)\n}"
        )
        
        /**
         * Its name matches the operation name declared in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "LikeFeedPost"
        }
    }
}
