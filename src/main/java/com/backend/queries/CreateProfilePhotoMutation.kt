/*
 * Builds an Apollo GraphQL mutation that sends one image file as an Upload scalar and maps the
 * returned Photo object into typed Kotlin classes. On the way out, the variables object exposes
 * the imageFile value and its marshaller, and OperationRequestBodyComposer combines them with the
 * query document into a request body. On the way back, parse hands the bytes to
 * SimpleOperationResponseParser. That parser calls responseFieldMapper, which walks Data, then
 * CreateProfilePhoto, then Fragments, and finally PhotoFragment. Each nested class also has a
 * marshaller that writes the same fields back in the same shape.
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
import com.backend.fragment.PhotoFragment
import com.backend.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Nothing here checks the type of imageFile. The value is passed unchanged to both valueMap and
 * writeCustom.
 */
data class CreateProfilePhotoMutation(
val imageFile: Any
) : Mutation<CreateProfilePhotoMutation.Data, CreateProfilePhotoMutation.Data, Operation.Variables> {
  /**
   * This property sits outside the primary constructor, so the data class equals, hashCode and
   * toString depend only on imageFile.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any> {
      val result = mutableMapOf<String, Any>()
      // The key has to match the $imageFile variable declared in QUERY_DOCUMENT, or the server
      // cannot bind the upload to the argument.
      result["imageFile"] = this@CreateProfilePhotoMutation.imageFile
      return result
    }

    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller {
        // Writing the value with CustomType.UPLOAD sends it through the scalar adapter registered
        // for Upload rather than as a plain value.
        it.writeCustom("imageFile", CustomType.UPLOAD, this@CreateProfilePhotoMutation.imageFile)
      }
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data serves as both the raw and the wrapped type parameter, so no conversion is needed and the
   * value is returned as is.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
    Data.invoke(it)
  }

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The default body leaves out automatic persisted queries, carries the full query text and uses
   * the default scalar adapters.
   */
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
    operation = this@CreateProfilePhotoMutation, 
    autoPersistQueries = false, 
    withQueryDocument = true, 
    scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
    operation = this@CreateProfilePhotoMutation, 
    autoPersistQueries = false, 
    withQueryDocument = true, 
    scalarTypeAdapters = scalarTypeAdapters
  )

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
    operation = this@CreateProfilePhotoMutation, 
    autoPersistQueries = autoPersistQueries, 
    withQueryDocument = withQueryDocument, 
    scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * Every parse overload wraps its input in an okio Buffer or fills in the default adapters, then
   * delegates to the two-argument source version.
   */
  override fun parse(byteString: ByteString): Response<Data> = parse(Buffer().write(byteString),
      ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  /**
   * The parser reads the response through this operation's responseFieldMapper, so the Data.invoke
   * chain decides the resulting shape.
   */
  override fun parse(
    source: BufferedSource,
    scalarTypeAdapters: ScalarTypeAdapters
  ): Response<Data> = SimpleOperationResponseParser.parse(source, this@CreateProfilePhotoMutation, scalarTypeAdapters)

  data class Data(
    val createProfilePhoto: CreateProfilePhoto
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeObject(FIELDS[0], createProfilePhoto.marshaller())
      }
    }

    companion object {
      /**
       * The arguments map marks imageFile as a Variable reference, so its value is resolved from
       * variables(). The false flag makes the field non-optional.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.Companion.forObject("createProfilePhoto", "createProfilePhoto", mapOf<String,
            Any>("imageFile" to mapOf<String, Any>("kind" to "Variable", "variableName" to "imageFile")), false,
            null)
          )

      operator fun invoke(reader: ResponseReader): Data {
        // The !! throws a NullPointerException when the response has no createProfilePhoto object,
        // for example when the mutation failed and data is null.
        val createProfilePhoto = reader.readObject<CreateProfilePhoto>(FIELDS[0]) {
          CreateProfilePhoto.invoke(it)
        }!!
        return Data(
          createProfilePhoto = createProfilePhoto
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
        Data.invoke(it)
      }
    }
  }

  data class CreateProfilePhoto(
    val __typename: String = "Photo",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(FIELDS[0], __typename)
        // Fragment fields are written into the same object as __typename, not under a nested key,
        // which matches the way the query spreads ...PhotoFragment.
        fragments.marshaller().marshal(writer)
      }
    }

    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.Companion.forString("__typename", "__typename", null, false, null),
            ResponseField.Companion.forString("__typename", "__typename", null, false, null)
          )

      operator fun invoke(reader: ResponseReader): CreateProfilePhoto {
        val __typename = reader.readString(FIELDS[0])!!
        // Fragments reads from the same reader because a spread fragment's fields sit at the same
        // level as __typename.
        val fragments = Fragments.invoke(reader)
        return CreateProfilePhoto(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<CreateProfilePhoto> = ResponseFieldMapper {
        CreateProfilePhoto.invoke(it)
      }
    }

    data class Fragments(
      val photoFragment: PhotoFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(photoFragment.marshaller())
        }
      }

      companion object {
        private val FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.Companion.forFragment("__typename", "__typename", null)
            )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The !! throws if the reader returns null for the fragment instead of a PhotoFragment.
          val photoFragment = reader.readFragment<PhotoFragment>(FIELDS[0]) {
            PhotoFragment.invoke(it)
          }!!
          return Fragments(
            photoFragment = photoFragment
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper {
          Fragments.invoke(it)
        }
      }
    }
  }

  companion object {
    /**
     * This value is what operationId() returns.
     */
    const val OPERATION_ID: String = "afd59104601183aac7070fd9c85e1e220326d37992172ba27760a5132a7fa8da"

    /**
     * trimMargin removes the leading | characters, and ${'$'} produces a literal $ inside the raw
     * string. The document defines every fragment it references, PhotoFragment and the nested
     * ImageFragment, so the server receives a self-contained request.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |mutation CreateProfilePhoto(${'$'}imageFile: Upload!) {
          |  createProfilePhoto(imageFile: ${'$'}imageFile) {
          |    __typename
          |    ...PhotoFragment
          |  }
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
          """.trimMargin()
        )

    /**
     * This name has to match the mutation name inside QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "CreateProfilePhoto"
    }
  }
}
