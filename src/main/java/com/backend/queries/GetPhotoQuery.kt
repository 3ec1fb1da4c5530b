/*
 * Defines a GraphQL query that fetches one photo by its string id through the Apollo client API.
 * The constructor's id feeds a variables object, which both reports it as a map and writes it as a
 * string input when a request body is composed; each composeRequestBody overload hands this
 * operation to OperationRequestBodyComposer. Responses run the other way: each parse overload ends
 * in SimpleOperationResponseParser, which drives Data.Mapper; Data reads the photo object, Photo
 * reads __typename, and Fragments reads the PhotoFragment. The marshallers mirror that nesting to
 * write data back out.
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
import com.backend.fragment.PhotoFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class GetPhotoQuery(
  val id: String
) : Query<GetPhotoQuery.Data, GetPhotoQuery.Data, Operation.Variables> {
  /**
   * Both valueMap and marshaller read the enclosing instance's id under the key "id", which
   * matches the $id variable declared in QUERY_DOCUMENT.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
      put("id", id)
    }

    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller {
              it.writeString("id", id)
      }
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data is both the raw and the wrapped result type here, so no conversion is needed.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Sends the full query text and no persisted-query hash; the three-argument overload below lets
   * callers choose both flags.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = false,
        withQueryDocument = true,
        scalarTypeAdapters = scalarTypeAdapters
      )

  override fun composeRequestBody(): ByteString =
      composeRequestBody(ScalarTypeAdapters.DEFAULT)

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

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(
    source = source,
    operation = this,
    scalarTypeAdapters = scalarTypeAdapters
  )

  override fun parse(source: BufferedSource): Response<Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  /**
   * Wrapping the bytes in an okio Buffer routes byte-string input through the same BufferedSource
   * parsing path.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(byteString: ByteString): Response<Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  data class Data(
    val photo: Photo
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
        // Writes photo at field index 0 and leaves its nested content to Photo's own marshaller.
        it.writeObject(`$responseFields`[0], photo.marshaller())
      }
    }

    companion object {
      /**
       * The photo field passes its argument id from the query variable named "id" and is declared
       * non-optional by the false flag.
       */
      private val `$responseFields`: Array<ResponseField> = arrayOf(
        ResponseField.forObject(
          "photo", "photo",
          mapOf<String, Any>(
                "id" to mapOf<String, Any>(
                        "kind" to "Variable",
                        "variableName" to "id"
                )
        ), false, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        return reader.run {
          // The !! turns a missing photo into a NullPointerException, so such a response fails to
          // parse instead of yielding a Data.
          val photo = readObject<Photo>(`$responseFields`[0]) { reader ->
                        Photo(reader)
                    }!!
          Data(
            photo = photo
          )
        }
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  data class Photo(
    val __typename: String = "Photo",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename first, then lets the fragment write into the same writer, so the
     * fragment's fields sit beside __typename rather than under a nested key.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
        it.writeString(`$responseFields`[0], __typename)
        fragments.marshaller().marshal(it)
      }
    }

    data class Fragments(
      val photoFragment: PhotoFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller {
          
          // Delegates every fragment field to PhotoFragment's marshaller.
          it.writeFragment(photoFragment.marshaller())
        }
      }

      companion object {
        /**
         * The null argument gives this fragment read no type conditions.
         */
        private val `$responseFields`: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename",  null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          return reader.run {
            // As with photo, a null fragment read throws here rather than building an incomplete
            // Fragments.
            val photoFragment = readFragment<PhotoFragment>(`$responseFields`[0]) { reader ->
                            PhotoFragment(reader)
                        }!!
            Fragments(
              photoFragment = photoFragment
            )
          }
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }

    companion object {
      private val `$responseFields`: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Photo {
        return reader.run {
          // Both invoke and marshaller use index 0 of this array for __typename.
          val __typename = readString(`$responseFields`[0])!!
          // Fragments reads from the same reader as Photo, so the fragment fields come from the
          // photo object itself.
          val fragments = Fragments(reader)
          Photo(
            __typename = __typename,
            fragments = fragments
          )
        }
      }

      fun Mapper(): ResponseFieldMapper<Photo> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    /**
     * Returned unchanged by operationId().
     */
    const val OPERATION_ID: String =
        "8258059f7804941745d5e63266c46f72733541c619fae8d06ceff26083aef256"

    /**
     * Minified once, when the companion is initialized; the text also defines PhotoFragment and
     * ImageFragment, because the query spreads PhotoFragment, and that fragment in turn spreads
     * ImageFragment for thumbnail and original.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      "query GetPhoto(\$id: String!) {\n"
          + "  photo(id: \$id) {\n"
          + "    __typename\n"
          + "    ...PhotoFragment\n"
          + "  }\n"
          + "}\n"
          + "fragment PhotoFragment on Photo {\n"
          + "  __typename\n"
          + "  id\n"
          + "  userId\n"
          + "  thumbnail {\n"
          + "    __typename\n"
          + "    ...ImageFragment\n"
          + "  }\n"
          + "  original {\n"
          + "    __typename\n"
          + "    ...ImageFragment\n"
          + "  }\n"
          + "  likesCount\n"
          + "}\n"
          + "fragment ImageFragment on Image {\n"
          + "  __typename\n"
          + "  url\n"
          + "  width\n"
          + "  height\n"
          + "}"
    )

    /**
     * The name "GetPhoto" matches the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetPhoto"
    }
  }
}
