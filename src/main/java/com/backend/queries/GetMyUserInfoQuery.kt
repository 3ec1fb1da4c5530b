/*
 * Describes a GraphQL query with no variables that fetches the myUserInfo object, for the Apollo
 * runtime. The companion holds the minified query text, the operation name and the operation ID,
 * and the overrides pass them to Apollo's request-body composer and response parser. Parsing runs
 * down a chain of mappers: Data reads the myUserInfo object, MyUserInfo reads its __typename and
 * then its Fragments, and Fragments hands off to UserInfoFragment. The marshallers walk the same
 * tree in the same order to write the data back out.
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
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.backend.fragment.UserInfoFragment
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

class GetMyUserInfoQuery : Query<GetMyUserInfoQuery.Data, GetMyUserInfoQuery.Data, Operation.Variables> {
  
  companion object {
    const val OPERATION_ID: String = "3e07d8a35ed71060b5117d9d9a9c70879e247e03f78b83a1cc87811943f6ee81"
    
    /**
     * trimMargin strips everything up to each leading pipe, and minify then collapses the
     * whitespace, so the text sent to the server matches this layout with the extra spacing
     * removed.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
        |query GetMyUserInfo {
        |  myUserInfo {
        |    __typename
        |    ...UserInfoFragment
        |  }
        |}
        |fragment UserInfoFragment on UserInfo {
        |  __typename
        |  id
        |  hasProfilePhoto
        |}
        """.trimMargin()
    )
    
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String {
        return "GetMyUserInfo"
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
  
  /**
   * Data serves as both the raw and the wrapped result type, so the parsed data is returned as it
   * is.
   */
  override fun wrapData(data: Data?): Data? {
    return data
  }
  
  /**
   * The query declares no arguments, so the shared empty variables object is used.
   */
  override fun variables(): Operation.Variables {
    return Operation.EMPTY_VARIABLES
  }
  
  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    return Data.Mapper()
  }
  
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  }
  
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
    // Wraps the bytes in an okio Buffer so that parsing goes through the BufferedSource overload.
    return parse(Buffer().write(byteString), scalarTypeAdapters)
  }
  
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> {
    return parse(source, ScalarTypeAdapters.DEFAULT)
  }
  
  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> {
    return parse(byteString, ScalarTypeAdapters.DEFAULT)
  }
  
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
    // Passes false for automatic persisted queries and true for including the document, so the
    // full query text is sent.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  }
  
  override fun composeRequestBody(): ByteString {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
  }
  
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
  }
  
  data class MyUserInfo(
    val __typename: String = "UserInfo",
    val fragments: Fragments
  ) {
    data class Fragments(
      val userInfoFragment: UserInfoFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(userInfoFragment.marshaller())
      }
      
      companion object {
        /**
         * The fragment field is keyed on __typename, so the reader decides from the response type
         * whether UserInfoFragment applies.
         */
        private val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", null))
        
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { responseReader ->
          invoke(responseReader)
        }
        
        operator fun invoke(reader: ResponseReader): Fragments {
          val userInfoFragment = reader.readFragment<UserInfoFragment>(FIELDS[0]) {
            UserInfoFragment.invoke(it)
          }!!
          return Fragments(userInfoFragment = userInfoFragment)
        }
      }
    }
    
    /**
     * Writes in the same order that invoke reads, first __typename and then the fragment fields.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }
    
    companion object {
      /**
       * The two entries are identical, and only FIELDS[0] is read or written.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("__typename",
            "__typename", null, false, null)
      )
      
      fun Mapper(): ResponseFieldMapper<MyUserInfo> = ResponseFieldMapper { responseReader ->
        invoke(responseReader)
      }
      
      operator fun invoke(reader: ResponseReader): MyUserInfo {
        val __typename = reader.readString(FIELDS[0])!!
        // Calls the Fragments invoke operator with the same reader, so the fragment fields are
        // read after __typename has been consumed.
        val fragments = Fragments(reader)
        return MyUserInfo(
          __typename = __typename,
          fragments = fragments
        )
      }
    }
  }
  
  data class Data(
    val myUserInfo: MyUserInfo
  ) : Operation.Data {
    /**
     * Nests the MyUserInfo marshaller under the myUserInfo key, mirroring how invoke reads it.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(FIELDS[0], myUserInfo.marshaller())
    }
    
    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject("myUserInfo", "myUserInfo", null, false,
          null))
      
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
        invoke(responseReader)
      }
      
      operator fun invoke(reader: ResponseReader): Data {
        // The field is declared non-optional, and the double-bang turns a null object into a
        // NullPointerException rather than returning Data with no user info.
        val myUserInfo = reader.readObject<MyUserInfo>(FIELDS[0]) {
          MyUserInfo(it)
        }!!
        return Data(myUserInfo = myUserInfo)
      }
    }
  }
}
