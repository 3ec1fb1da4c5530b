/*
 * Defines a GraphQL query that fetches one feed post by its string id and maps the reply into
 * typed objects. On the way out, the query supplies its variables, operation id, name and minified
 * document to OperationRequestBodyComposer, which builds the request body. On the way back, parse
 * hands the bytes to SimpleOperationResponseParser, which uses responseFieldMapper: Data reads the
 * feedPost object, FeedPost reads its __typename, and Fragments reads that same object as a
 * FeedPostFragment. Each nested type also has a marshaller that writes its fields back in the same
 * shape.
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
import com.backend.fragment.FeedPostFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class GetFeedPostQuery(
    val id: String
) : Query<GetFeedPostQuery.Data, GetFeedPostQuery.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The key "id" must match the $id variable in QUERY_DOCUMENT and the variableName in
        // Data's argument map. A new map is built on each call.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            put("id", id)
        }

        // Writes the single variable as a string when the body is composed; id is non-null, so it
        // is always present.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeString("id", id)
        }
    }

    /**
     * The same constant is returned for every instance, whatever id holds.
     */
    override fun operationId(): String = OPERATION_ID

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Data is already the result type, so it is returned unchanged, null included.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
        Data.invoke(reader)
    }

    /**
     * Copies the bytes into an Okio Buffer, so both ByteString overloads end in the BufferedSource
     * parser below.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Both single-argument overloads fall back to ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * The first two overloads always include the full query document and never request automatic
     * persisted queries. The three-argument overload passes the caller's choices through.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = false,
            withQueryDocument = true,
            scalarTypeAdapters = scalarTypeAdapters
        )

    override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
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

    data class Data(
        val feedPost: FeedPost
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], feedPost.marshaller())
        }

        companion object {
            /**
             * The argument map tells the reader that feedPost's id argument is the query variable
             * named id rather than a literal. The false marks the field as not optional.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    "feedPost", "feedPost", mapOf(
                        "id" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "id"
                        )
                    ), false, null
                )
            )

            /**
             * readObject gives null when feedPost is absent or null, and the !! then throws
             * NullPointerException. A missing post therefore fails the parse instead of producing
             * a Data.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
                feedPost = reader.readObject(RESPONSE_FIELDS[0]) { r ->
                    FeedPost.invoke(r)
                }!!
            )

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
                invoke(reader)
            }
        }
    }

    /**
     * The "FeedPost" default applies only to hand-built instances; invoke always passes the value
     * read from the response.
     */
    data class FeedPost(
        val __typename: String = "FeedPost",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // The fragment's fields go into the same writer after __typename, so they come out
            // flattened into this object rather than nested under it.
            fragments.marshaller().marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Reads __typename first, then hands the same reader to Fragments, which parses the
             * fragment's fields from this same JSON object.
             */
            operator fun invoke(reader: ResponseReader): FeedPost = FeedPost(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                fragments = Fragments.invoke(reader)
            )

            fun Mapper(): ResponseFieldMapper<FeedPost> = ResponseFieldMapper { reader ->
                invoke(reader)
            }
        }

        data class Fragments(
            val feedPostFragment: FeedPostFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(feedPostFragment.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * The lambda parses FeedPostFragment from the current object. If readFragment
                 * returns null, the !! throws NullPointerException.
                 */
                operator fun invoke(reader: ResponseReader): Fragments = Fragments(
                    feedPostFragment = reader.readFragment(RESPONSE_FIELDS[0]) { r ->
                        FeedPostFragment.invoke(r)
                    }!!
                )

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
                    invoke(reader)
                }
            }
        }
    }

    companion object {
        const val OPERATION_ID: String =
            "eb424be59701c1cbeb49cc5cfb5ed8188a2d801fba48c7b9763f47df40b0b80c"

        /**
         * Contains the query and every fragment it spreads, directly or through other fragments,
         * because each referenced fragment must be defined in the same document. ${'$'} yields a
         * literal dollar sign inside the raw string. trimIndent and minify run once, when the
         * companion is initialized.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
        query GetFeedPost(${'$'}id: String!) {
          feedPost(id: ${'$'}id) {
            __typename
            ...FeedPostFragment
          }
        }
        fragment FeedPostFragment on FeedPost {
          __typename
          id
          photo {
            __typename
            ...PhotoFragment
          }
          discoveryUser {
            __typename
            ...DiscoveryUserFragment
          }
          likesCount
          commentsCount
          publishedAt
        }
        fragment PhotoFragment on Photo {
          __typename
          id
          userId
          thumbnail {
            __typename
            ...ImageFragment
          }
          original {
            __typename
            ...ImageFragment
          }
          likesCount
        }
        fragment ImageFragment on Image {
          __typename
          url
          width
          height
        }
        fragment DiscoveryUserFragment on DiscoveryUser {
          __typename
          profilePhoto {
            __typename
            ...PhotoFragment
          }
          location {
            __typename
            ...LocationFragment
          }
          userId
          userInfoId
          displayName
          age
          profilePhotosCount
          children
          lastActiveAt
          occupation
          maritalStatus
          lookingForRelationship
          education
          followersCount
          online
        }
        fragment LocationFragment on Location {
          __typename
          distance
          country
          city
        }
        """.trimIndent()
        )

        /**
         * The returned name matches the operation name declared in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "GetFeedPost"
        }
    }
}
