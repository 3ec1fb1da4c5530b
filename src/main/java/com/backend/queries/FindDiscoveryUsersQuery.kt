/*
 * Builds and decodes one GraphQL query that asks the server for a page of discovery users, leaving
 * out the given user info ids. An instance carries the three variables. The composeRequestBody
 * overloads turn it into a request body holding the query text and variables. The parse overloads
 * pass a response to SimpleOperationResponseParser, which calls responseFieldMapper to build a
 * Data tree. Data holds DiscoveryUser items, and each one reads its __typename and then hands the
 * same reader to Fragments; the marshaller methods walk that tree in reverse to write it out.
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
import com.backend.fragment.DiscoveryUserFragment
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * As a data class, equals and hashCode cover only limit, page and avoidUserInfoIds; the variables
 * property declared in the body is not part of them.
 */
data class FindDiscoveryUsersQuery(
    val limit: Int,
    val page: Int,
    val avoidUserInfoIds: List<String>,
) : Query<FindDiscoveryUsersQuery.Data, FindDiscoveryUsersQuery.Data, Operation.Variables> {
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    /**
     * The response parser calls this with a reader positioned on the response data object; it has
     * the same effect as Data.Mapper().
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
        Data.invoke(it)
    }

    /**
     * Passes false for autoPersistQueries and true for withQueryDocument, so the default body
     * carries the full query text.
     */
    override fun composeRequestBody(): ByteString =
            OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
            scalarTypeAdapters)

    /**
     * Delegates with the default scalar adapters; all four parse overloads end in the two-argument
     * BufferedSource version.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source = source, scalarTypeAdapters =
            ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
            SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString = byteString,
            scalarTypeAdapters = ScalarTypeAdapters.DEFAULT)

    /**
     * Copies the bytes into a fresh okio Buffer so the byte string can be read as a
     * BufferedSource.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
            parse(source = Buffer().write(byteString), scalarTypeAdapters = scalarTypeAdapters)

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Keys match the variable names declared in QUERY_DOCUMENT; for limit 20, page 2 and ids
        // ["a","b"] the map holds limit=20, page=2 and avoidUserInfoIds=[a, b].
        override fun valueMap(): Map<String, Any> {
            val result = mutableMapOf<String, Any>()
            result["limit"] = limit
            result["page"] = page
            result["avoidUserInfoIds"] = avoidUserInfoIds
            return result
        }

        // Writes the same three values as valueMap, one typed write per variable, with each id
        // written as a string item in list order; an empty list writes no items.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("limit", limit)
            writer.writeInt("page", page)
            writer.writeList("avoidUserInfoIds") { listItemWriter ->
                avoidUserInfoIds.forEach { item ->
                    listItemWriter.writeString(item)
                }
            }
        }
    }

    data class Data(
        val discoveryUsers: List<DiscoveryUser>,
    ) : Operation.Data {
        /**
         * Writes discoveryUsers under fields[0], each user through its own marshaller, in list
         * order.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeList(fields[0], discoveryUsers) { items, listItemWriter ->
                items?.forEach { discoveryUser ->
                    listItemWriter.writeObject(discoveryUser.marshaller())
                }
            }
        }

        companion object {
            /**
             * The arguments map ties each field argument to the operation variable of the same
             * name, so the server fills them from the sent variables; the false flag marks the
             * list as not optional.
             */
            private val fields: Array<ResponseField> = arrayOf(
                    ResponseField.forList("discoveryUsers", "discoveryUsers", mapOf<String, Any>(
                            "limit" to mapOf<String, Any>(
                                    "kind" to "Variable",
                                    "variableName" to "limit"
                                    ),
                            "page" to mapOf<String, Any>(
                                    "kind" to "Variable",
                                    "variableName" to "page"
                                    ),
                            "avoidUserInfoIds" to mapOf<String, Any>(
                                    "kind" to "Variable",
                                    "variableName" to "avoidUserInfoIds"
                                    )
                            ), false, null)
                    )

            /**
             * Builds the same mapper that responseFieldMapper returns; both delegate to invoke
             * below.
             */
            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
                Data.invoke(it)
            }

            /**
             * Reads the list under fields[0] and builds each element through DiscoveryUser.invoke;
             * the !! on the list and on each element means a null list or a null entry throws
             * NullPointerException instead of giving a partial result.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
                discoveryUsers = reader.readList<DiscoveryUser>(fields[0]) { listItemReader ->
                    listItemReader.readObject<DiscoveryUser> { objectReader ->
                        DiscoveryUser.invoke(objectReader)
                    }
                }!!.map {
                    it!!
                }
            )
        }
    }

    /**
     * __typename defaults to "DiscoveryUser" only when an instance is built in code; when read
     * from a response it takes whatever string the server sent.
     */
    data class DiscoveryUser(
        val `__typename`: String = "DiscoveryUser",
        val fragments: Fragments,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(fields[0], `__typename`)
            // Fragment fields are written into the same object as __typename, not nested under it,
            // which matches how Fragments reads them.
            fragments.marshaller().marshal(writer)
        }

        data class Fragments(
            val discoveryUserFragment: DiscoveryUserFragment,
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                writer.writeFragment(discoveryUserFragment.marshaller())
            }

            companion object {
                private val fields: Array<ResponseField> = arrayOf(
                        ResponseField.forFragment("__typename", "__typename", null)
                        )

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke {
                    Fragments.invoke(it)
                }

                /**
                 * Reads the fragment from the reader that DiscoveryUser.invoke was given, so the
                 * fragment's fields come from the same JSON object as __typename; a null fragment
                 * result throws NullPointerException through !!.
                 */
                operator fun invoke(reader: ResponseReader): Fragments = Fragments(
                    discoveryUserFragment = reader.readFragment<DiscoveryUserFragment>(fields[0]) { fragmentReader ->
                        DiscoveryUserFragment.invoke(fragmentReader)
                    }!!
                )
            }
        }

        companion object {
            private val fields: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
                    )

            fun Mapper(): ResponseFieldMapper<DiscoveryUser> = ResponseFieldMapper.invoke {
                DiscoveryUser.invoke(it)
            }

            /**
             * __typename must be present and non-null, or !! throws; Fragments is then built from
             * the same reader.
             */
            operator fun invoke(reader: ResponseReader): DiscoveryUser = DiscoveryUser(
                `__typename` = reader.readString(fields[0])!!,
                fragments = Fragments.invoke(reader)
            )
        }
    }

    companion object {
        /**
         * Returned by operationId() for every instance, whatever its variable values.
         */
        const val OPERATION_ID: String =
                "eee06e15c5b9501a00e5f2745cb54c7c65fe2a70dd9f33d079e073fa04ea239d"

        /**
         * ${'$'} yields a literal dollar sign inside the raw string, where a bare $ would start a
         * template. trimMargin removes everything up to each leading |. The minifier then runs
         * once, when the companion object is initialized. The document declares all three
         * variables as non-null and includes every fragment it spreads, with ImageFragment shared
         * by thumbnail and original.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            |query FindDiscoveryUsers(${'$'}limit: Int!, ${'$'}page: Int!, ${'$'}avoidUserInfoIds: [String!]!) {
            |  discoveryUsers(limit: ${'$'}limit, page: ${'$'}page, avoidUserInfoIds: ${'$'}avoidUserInfoIds) {
            |    __typename
            |    ...DiscoveryUserFragment
            |  }
            |}
            |fragment DiscoveryUserFragment on DiscoveryUser {
            |  __typename
            |  profilePhoto {
            |    __typename
            |    ...PhotoFragment
            |  }
            |  location {
            |    __typename
            |    ...LocationFragment
            |  }
            |  userId
            |  userInfoId
            |  displayName
            |  age
            |  profilePhotosCount
            |  children
            |  lastActiveAt
            |  occupation
            |  maritalStatus
            |  lookingForRelationship
            |  education
            |  followersCount
            |  online
            |}
            |fragment PhotoFragment on Photo {
            |  __typename
            |  id
            |  userId
            |  thumbnail {
            |    __typename
            |    ...ImageFragment
            |  }
            |  original {
            |    __typename
            |    ...ImageFragment
            |  }
            |  likesCount
            |}
            |fragment ImageFragment on Image {
            |  __typename
            |  url
            |  width
            |  height
            |}
            |fragment LocationFragment on Location {
            |  __typename
            |  distance
            |  country
            |  city
            |}
            """.trimMargin()
        )

        /**
         * The name matches the operation name in QUERY_DOCUMENT and is the value that name()
         * returns.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "FindDiscoveryUsers"
        }
    }
}
