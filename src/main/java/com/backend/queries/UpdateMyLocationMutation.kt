/*
 * Defines a GraphQL mutation that sends a longitude and latitude, plus an optional country code,
 * country and city, and reads back a single Boolean result. The constructor values reach the
 * request through variableValues, which exposes them both as a map and as a marshaller, and skips
 * any Input left absent. Each composeRequestBody overload hands this operation to
 * OperationRequestBodyComposer, and each parse overload ends in SimpleOperationResponseParser,
 * which builds Data through responseFieldMapper. Data reads and writes its one field through the
 * same RESPONSE_FIELDS entry, so the response shape is declared in one place.
 */
package com.backend.queries

import com.apollographql.apollo.api.Input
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
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class UpdateMyLocationMutation(
  val longitude: Double,
  val latitude: Double,
  val countryCode: Input<String> = Input.absent(),
  val country: Input<String> = Input.absent(),
  val city: Input<String> = Input.absent()
) : Mutation<UpdateMyLocationMutation.Data, UpdateMyLocationMutation.Data, Operation.Variables> {
  /**
   * Marked transient so Java serialization skips this object, which holds a reference back to the
   * enclosing mutation.
   */
  @Transient
  private val variableValues: Operation.Variables = object : Operation.Variables() {
    // The two coordinates are always present, while each optional field is added only when
    // defined, so a default Input.absent() produces no key at all rather than a null entry.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().also { result ->
        result["longitude"] = this@UpdateMyLocationMutation.longitude
        result["latitude"] = this@UpdateMyLocationMutation.latitude
        // An absent input is left out entirely, so the server treats the argument as not provided
        // instead of as an explicit null.
        if (countryCode.defined) {
          result["countryCode"] = this@UpdateMyLocationMutation.countryCode.value
        }
        if (country.defined) {
          result["country"] = this@UpdateMyLocationMutation.country.value
        }
        if (city.defined) {
          result["city"] = this@UpdateMyLocationMutation.city.value
        }
      }

    // Writes the same fields under the same keys and conditions as valueMap; a field added to one
    // must also be added to the other, or the map and the serialized request will disagree.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        writer.writeDouble("longitude", this@UpdateMyLocationMutation.longitude)
        writer.writeDouble("latitude", this@UpdateMyLocationMutation.latitude)
        if (countryCode.defined) {
          writer.writeString("countryCode", this@UpdateMyLocationMutation.countryCode.value)
        }
        if (country.defined) {
          writer.writeString("country", this@UpdateMyLocationMutation.country.value)
        }
        if (city.defined) {
          writer.writeString("city", this@UpdateMyLocationMutation.city.value)
        }
      }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data is both the raw and the wrapped type, so it passes through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variableValues

  /**
   * Builds Data from the reader through the companion's invoke, the same path Mapper uses.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper<Data> { reader ->
      Data.invoke(reader)
    }

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Sends the full query text and turns off automatic persisted queries, using the caller's scalar
   * adapters.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(
      operation = this@UpdateMyLocationMutation,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * Wraps the bytes in an okio Buffer and uses the default scalar adapters, then follows the same
   * path as the other overloads.
   */
  override fun parse(byteString: ByteString): Response<Data> = parse(Buffer().write(byteString), ScalarTypeAdapters.DEFAULT)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString,
      scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun composeRequestBody(autoPersistQueries: Boolean,
      withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(
      operation = this@UpdateMyLocationMutation,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * Every other parse overload delegates here, so response parsing happens in only this one place.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Same request as the adapter-taking overload above, but with ScalarTypeAdapters.DEFAULT.
   */
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
      operation = this@UpdateMyLocationMutation,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  /**
   * Maps the GraphQL response.
   */
  data class Data(
    val updateMyLocation: Boolean
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeBoolean(RESPONSE_FIELDS[0], this@Data.updateMyLocation)
      }

    companion object {
      /**
       * A single entry whose argument map binds each mutation argument to the variable of the same
       * name; false marks the field as not optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forBoolean("updateMyLocation", "updateMyLocation", mapOf<String, Any?>(
              "longitude" to mapOf<String, Any?>(
                  "kind" to "Variable",
                  "variableName" to "longitude"
              ),
              "latitude" to mapOf<String, Any?>(
                  "kind" to "Variable",
                  "variableName" to "latitude"
              ),
              "countryCode" to mapOf<String, Any?>(
                  "kind" to "Variable",
                  "variableName" to "countryCode"
              ),
              "country" to mapOf<String, Any?>(
                  "kind" to "Variable",
                  "variableName" to "country"
              ),
              "city" to mapOf<String, Any?>(
                  "kind" to "Variable",
                  "variableName" to "city"
              )
          ), false, null)
        )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
          // The !! throws a NullPointerException if the response carries null for
          // updateMyLocation, matching the non-optional field declaration.
          val updateMyLocation = readBoolean(RESPONSE_FIELDS[0])!!

          Data(
              updateMyLocation = updateMyLocation
          )
        }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper<Data> { reader ->
          Data.invoke(reader)
        }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "7e732107792db500532aa559e005483c36f4aceedf6cd4a718d64691903b298e"

    /**
     * The Float! parameters pair with the Double properties and the nullable String parameters
     * with the Input fields; the text is minified once, when the companion is first loaded.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
        |mutation UpdateMyLocation(${'$'}longitude: Float!, ${'$'}latitude: Float!, ${'$'}countryCode: String, ${'$'}country: String, ${'$'}city: String) {
        |  updateMyLocation(longitude: ${'$'}longitude, latitude: ${'$'}latitude, countryCode: ${'$'}countryCode, country: ${'$'}country, city: ${'$'}city)
        |}
        """.trimMargin()
        )

    /**
     * Returns the same operation name that appears in the query document.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "UpdateMyLocation"
    }
  }
}
