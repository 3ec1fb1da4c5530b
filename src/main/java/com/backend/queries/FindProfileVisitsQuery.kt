/*
 * Defines a paged GraphQL query for profile visits on the Apollo runtime, and converts its
 * response JSON to Kotlin objects and back. A query instance holds limit and page, which go out
 * only as variables when composeRequestBody builds the request. The parse overloads turn response
 * bytes into Response<Data> through Data.Mapper. That mapper reads the profileVisits list, and for
 * each item reads __typename and then the ProfileVisitFragment fields from the same reader. The
 * marshallers walk the same fields in the same order to write Data back out.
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
import com.backend.fragment.ProfileVisitFragment
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * As a data class, two queries with the same limit and page are equal; neither value is ever
 * inserted into QUERY_DOCUMENT itself.
 */
data class FindProfileVisitsQuery(
    val limit: Int,
    val page: Int,
) : Query<FindProfileVisitsQuery.Data, FindProfileVisitsQuery.Data, Operation.Variables> {

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Writes both variables as ints under the names the document declares as $limit and $page;
        // these keys, those in valueMap and those in the argument map of Data.fields must stay in
        // step.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeInt("limit", this@FindProfileVisitsQuery.limit)
            writer.writeInt("page", this@FindProfileVisitsQuery.page)
        }

        // Builds a fresh map on each call, so a query with limit 20 and page 3 gives {limit=20,
        // page=3}.
        override fun valueMap(): Map<String, Any> {
            val map = mutableMapOf<String, Any>()
            map["limit"] = this@FindProfileVisitsQuery.limit
            map["page"] = this@FindProfileVisitsQuery.page
            return map
        }
    }

    override fun variables(): Operation.Variables = variables

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

    /**
     * Returns its argument unchanged, because the query's result type and its wrapped type are
     * both Data.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Hands this query and the adapters to Apollo's parser, which reads the JSON and builds Data
     * through responseFieldMapper; the other three parse overloads all end up here.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into an okio Buffer so the BufferedSource overload can read them.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Both this form and the no-argument form pass autoPersistQueries false and withQueryDocument
     * true, so each request body carries the full minified document.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters,
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    data class Data(
        val profileVisits: List<ProfileVisit>,
    ) : Operation.Data {
        // Writes the list through the same ResponseField the reader uses, delegating each visit to
        // its own marshaller in list order.
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeList(fields[0], profileVisits) { value, listItemWriter ->
                value?.forEach { visit -> listItemWriter.writeObject(visit.marshaller()) }
            }
        }

        companion object {
            /**
             * The single field, profileVisits, is marked non-optional (false) and takes its limit
             * and page arguments from the operation variables rather than fixed values.
             */
            private val fields: Array<ResponseField> = arrayOf(
                ResponseField.forList("profileVisits", "profileVisits", mapOf(
                  "limit" to mapOf(
                  "kind" to "Variable", 
                  "variableName" to "limit"),
                  "page" to mapOf(
                  "kind" to "Variable", 
                  "variableName" to "page")), false, null)
            )

            /**
             * The !! on the list and on each item turn a missing list or a null entry into a
             * NullPointerException instead of a Data holding nulls.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
                profileVisits = reader.readList<ProfileVisit>(fields[0]) { listItemReader ->
                    listItemReader.readObject<ProfileVisit> { objectReader -> ProfileVisit(objectReader) }
                }!!.map { it!! }
            )

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * The __typename default applies only when an instance is built by hand; parsing always passes
     * the value read from the response.
     */
    data class ProfileVisit(
        val __typename: String = "ProfileVisit",
        val fragments: Fragments,
    ) {
        /**
         * Writes __typename first and then the fragment fields into the same writer, giving one
         * flat object, which mirrors how invoke reads both from one reader.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(fields[0], __typename)
            fragments.marshaller().marshal(writer)
        }

        data class Fragments(
            val profileVisitFragment: ProfileVisitFragment,
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(profileVisitFragment.marshaller())
            }

            companion object {
                private val fields: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * readFragment is given the __typename field; the !! makes a response whose
                 * fragment cannot be read fail with a NullPointerException.
                 */
                operator fun invoke(reader: ResponseReader): Fragments = Fragments(
                    profileVisitFragment = reader.readFragment<ProfileVisitFragment>(fields[0]) { reader -> ProfileVisitFragment(reader) }!!
                )

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
            }
        }

        companion object {
            private val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Reads __typename and then builds Fragments from the same reader, so the fragment's
             * fields come from the same JSON object as the typename.
             */
            operator fun invoke(reader: ResponseReader): ProfileVisit = ProfileVisit(
                __typename = reader.readString(fields[0])!!,
                fragments = Fragments(reader)
            )

            fun Mapper(): ResponseFieldMapper<ProfileVisit> = ResponseFieldMapper { invoke(it) }
        }
    }

    companion object {
        const val OPERATION_ID: String = "db2c4090f79a048dd8df57b7eb54ab22221fba851cae58de921a49c093ecba90"
        /**
         * Minified once, when the companion object is initialized. It holds the query plus every
         * fragment it spreads, and its field sets must match what ProfileVisitFragment and its
         * nested readers expect.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query FindProfileVisits(${'$'}limit: Int!, ${'$'}page: Int!) {\n  profileVisits(limit: ${'$'}limit, page: ${'$'}page) {\n    __typename\n    ...ProfileVisitFragment\n  }\n}\nfragment ProfileVisitFragment on ProfileVisit {\n  __typename\n  id\n  lastVisitAt\n  discoveryUser {\n    __typename\n    ...DiscoveryUserFragment\n  }\n}\nfragment DiscoveryUserFragment on DiscoveryUser {\n  __typename\n  profilePhoto {\n    __typename\n    ...PhotoFragment\n  }\n  location {\n    __typename\n    ...LocationFragment\n  }\n  userId\n  userInfoId\n  displayName\n  age\n  profilePhotosCount\n  children\n  lastActiveAt\n  occupation\n  maritalStatus\n  lookingForRelationship\n  education\n  followersCount\n  online\n}\nfragment PhotoFragment on Photo {\n  __typename\n  id\n  userId\n  thumbnail {\n    __typename\n    ...ImageFragment\n  }\n  original {\n    __typename\n    ...ImageFragment\n  }\n  likesCount\n}\nfragment ImageFragment on Image {\n  __typename\n  url\n  width\n  height\n}\nfragment LocationFragment on Location {\n  __typename\n  distance\n  country\n  city\n}")
        /**
         * Returned by name(); the string matches the operation name declared in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "FindProfileVisits"
        }
    }
}
