/*
 * Describes one GraphQL query that fetches a page of a user's discovery profile photos and turns
 * the response into typed Kotlin objects. The query's three constructor values are exposed through
 * a variables object, and the request-body composer writes them next to the minified query
 * document. Parsing runs in the opposite direction: the response parser asks responseFieldMapper
 * for Data.Mapper. Data then reads the list, each DiscoveryUserProfilePhoto reads its __typename,
 * and each photo builds a Fragments holding a PhotoFragment from the same reader. Each marshaller
 * retraces this nesting so that parsed data can be written back out.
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
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.backend.fragment.PhotoFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Because this is a data class, equals, hashCode and copy use only userInfoId, page and limit. The
 * variables property below is declared in the body, so it never takes part in equality.
 */
data class FindDiscoveryUserProfilePhotosQuery(
    val userInfoId: String,
    val page: Int,
    val limit: Int
) : Query<FindDiscoveryUserProfilePhotosQuery.Data, FindDiscoveryUserProfilePhotosQuery.Data,
        Operation.Variables> {

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    override fun wrapData(data: Data?): Data? = data

    /**
     * Every other parse overload ends here. ByteString input is first copied into an okio Buffer,
     * and calls without adapters pass ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Passes false for auto-persisted queries and true for including the query document, so the
     * default body carries the full query text.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    @Transient private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> = mapOf("userInfoId" to userInfoId, "page" to page, "limit" to limit)
        override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
            override fun marshal(writer: InputFieldWriter) {
                writer.writeString("userInfoId", userInfoId)
                writer.writeInt("page", page)
                writer.writeInt("limit", limit)
            }
        }
    }

    override fun variables(): Operation.Variables = variables

    /**
     * The response parser uses this mapper as the entry point that turns the top-level response
     * object into Data.
     */
    override fun responseFieldMapper() = Data.Mapper()

    data class Data(val discoveryUserProfilePhotos: List<DiscoveryUserProfilePhoto>) : Operation.Data {
        // Writes each photo through its own marshaller. A null list value makes forEach do
        // nothing, so no items are written.
        override fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller = ResponseFieldMarshaller { writer -> writer.writeList(RESPONSE_FIELDS[0], discoveryUserProfilePhotos) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it.marshaller()) } } }

        companion object {
            /**
             * Each argument is bound by name to the operation variable of the same name. The false
             * argument marks the list field as non-optional.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forList(
                    "discoveryUserProfilePhotos",
                    "discoveryUserProfilePhotos",
                    mapOf(
                        "userInfoId" to mapOf("kind" to "Variable", "variableName" to "userInfoId"),
                        "page" to mapOf("kind" to "Variable", "variableName" to "page"),
                        "limit" to mapOf("kind" to "Variable", "variableName" to "limit")
                    ),
                    false,
                    null
                )
            )

            fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
                override fun map(responseReader: ResponseReader) = Data(responseReader)
            }

            /**
             * The first !! throws if the server returns a null list, and the second throws on any
             * null element. The result therefore never contains nulls.
             */
            operator fun invoke(reader: ResponseReader) = Data(
                reader.readList(RESPONSE_FIELDS[0]) { it.readObject { DiscoveryUserProfilePhoto(it) } }!!.map { it!! }
            )
        }
    }

    data class DiscoveryUserProfilePhoto(
        val __typename: String = "Photo",
        val fragments: Fragments
    ) {
        /**
         * Writes __typename and then lets the fragment marshaller write its fields into the same
         * writer, which reproduces the flat shape that a GraphQL fragment spread produces.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer -> writer.writeString(RESPONSE_FIELDS[0], this@DiscoveryUserProfilePhoto.__typename); this@DiscoveryUserProfilePhoto.fragments.marshaller().marshal(writer) }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            fun Mapper(): ResponseFieldMapper<DiscoveryUserProfilePhoto> = object : ResponseFieldMapper<DiscoveryUserProfilePhoto> {
                override fun map(responseReader: ResponseReader) = DiscoveryUserProfilePhoto(responseReader)
            }

            /**
             * __typename must be read before Fragments. Both reads use the same reader, and the
             * fragment's fields sit alongside __typename in one object.
             */
            operator fun invoke(reader: ResponseReader) = DiscoveryUserProfilePhoto(
                reader.readString(RESPONSE_FIELDS[0])!!,
                Fragments(reader)
            )
        }

        /**
         * Wraps the fields gathered by the PhotoFragment spread, kept apart from the selection's
         * own __typename.
         */
        data class Fragments(val photoFragment: PhotoFragment) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer -> writer.writeFragment(this@Fragments.photoFragment.marshaller()) }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", null))

                fun Mapper(): ResponseFieldMapper<Fragments> = object : ResponseFieldMapper<Fragments> {
                    override fun map(responseReader: ResponseReader) = Fragments(responseReader)
                }

                /**
                 * readFragment passes a reader for the current object to the PhotoFragment
                 * builder. The !! makes a null fragment result throw instead of producing a
                 * Fragments without a photo.
                 */
                operator fun invoke(reader: ResponseReader) = Fragments(
                    reader.readFragment(RESPONSE_FIELDS[0]) { PhotoFragment(it) }!!
                )
            }
        }
    }

    companion object {
        /**
         * Returned unchanged by operationId().
         */
        const val OPERATION_ID = "56df748cc41aa375f1e253aa9ca218553dc0edeb49a5b258e2952a99e8fdccc4"
        /**
         * The document declares all three variables as non-null (String!, Int!, Int!). It also
         * includes the PhotoFragment and ImageFragment definitions that it spreads. Minifying the
         * document removes its formatting whitespace before it is sent.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query FindDiscoveryUserProfilePhotos(\$userInfoId: String!, \$page: Int!, \$limit: Int!) {\n  discoveryUserProfilePhotos(userInfoId: \$userInfoId, page: \$page, limit: \$limit) {\n    __typename\n    ...PhotoFragment\n  }\n}\nfragment PhotoFragment on Photo {\n  __typename\n  id\n  userId\n  thumbnail {\n    __typename\n    ...ImageFragment\n  }\n  original {\n    __typename\n    ...ImageFragment\n  }\n  likesCount\n}\nfragment ImageFragment on Image {\n  __typename\n  url\n  width\n  height\n}" )
        /**
         * Must match the operation name declared in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName { override fun name() = "FindDiscoveryUserProfilePhotos" }
    }
}
