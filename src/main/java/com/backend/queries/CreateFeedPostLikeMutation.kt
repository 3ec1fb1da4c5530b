/*
 * Defines the GraphQL mutation that creates a like on the feed post named by feedPostId, built on
 * Apollo's runtime API. On the request side, the composeRequestBody overloads hand this operation
 * to OperationRequestBodyComposer, which combines the operation id, the minified query document
 * and the variables. On the response side, every parse overload ends in
 * SimpleOperationResponseParser, which uses responseFieldMapper to read Data, then the nested
 * CreateFeedPostLike object, then its Fragments and finally LikeFragment, all from the same
 * reader. The marshaller methods walk that tree in reverse to write a response back out.
 */
package com.backend.queries

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.backend.fragment.LikeFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import java.io.IOException

/**
 * Only feedPostId takes part in equals and hashCode, because variables is a body property and not
 * a constructor parameter, so two instances for the same post compare equal.
 */
data class CreateFeedPostLikeMutation(val feedPostId: String) :
    Mutation<CreateFeedPostLikeMutation.Data, CreateFeedPostLikeMutation.Data, Operation.Variables> {



    override fun operationId(): String {
        return OPERATION_ID
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    override fun composeRequestBody(): ByteString {
        // Uses the same defaults as the overload below: no automatic persisted queries, the full
        // query document in the body, and the default scalar adapters.
        return OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = false,
            withQueryDocument = true,
            scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
        )
    }

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = false,
            withQueryDocument = true,
            scalarTypeAdapters = scalarTypeAdapters
        )
    }

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        // Every request body is built here or by the two overloads above, so the variables object
        // and QUERY_DOCUMENT are always the inputs that are sent.
        return OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = autoPersistQueries,
            withQueryDocument = withQueryDocument,
            scalarTypeAdapters = scalarTypeAdapters
        )
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): com.apollographql.apollo.api.Response<Data> {
        return parse(byteString = byteString, scalarTypeAdapters = ScalarTypeAdapters.DEFAULT)
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): com.apollographql.apollo.api.Response<Data> {
        // Copies the bytes into an okio Buffer so that byte input reaches the same BufferedSource
        // path as streamed input.
        return parse(source = Buffer().write(byteString), scalarTypeAdapters = scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): com.apollographql.apollo.api.Response<Data> {
        return parse(source = source, scalarTypeAdapters = ScalarTypeAdapters.DEFAULT)
    }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): com.apollographql.apollo.api.Response<Data> {
        // All four parse overloads end here; the one-argument forms only supply
        // ScalarTypeAdapters.DEFAULT.
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    /**
     * Data is both the response type and the wrapped type, so it is returned as is.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any> {
            val result = mutableMapOf<String, Any>()
            // The key must match $feedPostId in QUERY_DOCUMENT and the variableName in Data's
            // RESPONSE_FIELDS, or the server and the field arguments would not find the value.
            result["feedPostId"] = feedPostId
            return result
        }

        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller { writer ->
                writer.writeString("feedPostId", feedPostId)
            }
        }
    }

    override fun variables(): Operation.Variables {
        return variables
    }


    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper { Data.invoke(it) }
    }

    /**
     * __typename defaults to "Like", the type named in the fragment condition of QUERY_DOCUMENT.
     */
    data class CreateFeedPostLike(
        val __typename: String = "Like",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // The fragment's fields are written into the same object as __typename, not nested
                // under a key of their own, matching how the spread in the query returns them.
                fragments.marshaller().marshal(writer)
            }
        }

        data class Fragments(
            val likeFragment: LikeFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    var fragment = likeFragment
                    writer.writeFragment(fragment.marshaller())
                }
            }

            companion object {
                /**
                 * The set of all the valid operation field names on the fragments types
                 */
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return ResponseFieldMapper { invoke(it) }
                }

                operator fun invoke(reader: ResponseReader): Fragments {
                    var likeFragment: LikeFragment?
                    likeFragment = reader.readFragment<LikeFragment>(RESPONSE_FIELDS[0]) { reader ->
                        LikeFragment.invoke(reader)
                    }
                    // Throws NullPointerException if the reader produced no LikeFragment, so a
                    // Like response without the fragment's fields fails to parse.
                    return Fragments(likeFragment = likeFragment!!)
                }
            }
        }

        companion object {
            /**
             * The set of all the valid operation field names
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            fun Mapper(): ResponseFieldMapper<CreateFeedPostLike> {
                return ResponseFieldMapper { invoke(it) }
            }

            operator fun invoke(reader: ResponseReader): CreateFeedPostLike {
                // The non-null assertion throws if the response lacks __typename.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // Reads from the same reader as __typename, so LikeFragment's fields come from the
                // same JSON object.
                val fragments = Fragments.invoke(reader)
                return CreateFeedPostLike(__typename = __typename, fragments = fragments)
            }
        }
    }

    data class Data(
        val createFeedPostLike: CreateFeedPostLike
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer -> writer.writeObject(RESPONSE_FIELDS[0], createFeedPostLike.marshaller()) }
        }

        companion object {
            /**
             * The set of all the valid operation field names
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject(
                    "createFeedPostLike",
                    "createFeedPostLike",
                    mapOf(
                        "feedPostId" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "feedPostId"
                        )
                    ),
                    false,
                    null
                )
            )

            fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper { invoke(it) }
            }

            operator fun invoke(reader: ResponseReader): Data {
                var createFeedPostLike: CreateFeedPostLike?
                createFeedPostLike = reader.readObject<CreateFeedPostLike>(RESPONSE_FIELDS[0]) { reader ->
                    CreateFeedPostLike.invoke(reader)
                }
                // Throws NullPointerException if createFeedPostLike is missing or null, which
                // matches the field's non-optional declaration above.
                return Data(createFeedPostLike = createFeedPostLike!!)
            }
        }
    }
    companion object {
        /**
         * Returned unchanged by operationId().
         */
        const val OPERATION_ID: String = "264745d58215e9adcea9ff0b8ebacb070471a05e82f3feb4c99a5b73b91b206a"
        /**
         * Minified once, when the companion object is initialized; the document includes the
         * LikeFragment definition because GraphQL requires every spread fragment to be defined in
         * the same document.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
          mutation CreateFeedPostLike(${'$'}feedPostId: String!) {
            createFeedPostLike(feedPostId: ${'$'}feedPostId) {
              __typename
              ...LikeFragment
            }
          }
          fragment LikeFragment on Like {
            __typename
            id
          }
          """)
        
        /**
         * The returned name matches the operation name declared in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "CreateFeedPostLike"
            }
        }
    }
}
