/*
 * Describes one GraphQL mutation that saves an installation record, and maps its typed result.
 * Callers build an instance with a required installationId and up to fourteen optional Input
 * values. The private variables object turns only the defined values into the variable map and the
 * request JSON. The request body combines QUERY_DOCUMENT, the operation name and those variables.
 * The response goes through SimpleOperationResponseParser, which gives a ResponseReader to
 * Data.invoke, which reads saveInstallation into SaveInstallation and its InstallationFragment.
 * The marshallers walk the same tree in reverse to write a parsed result back out.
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
import com.backend.fragment.InstallationFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import java.io.IOException

/** Persist an application installation. */
data class SaveInstallationMutation(
    val installationId: String,
    val id: Input<String> = Input.absent(),
    val appId: Input<String> = Input.absent(),
    val appIdentifier: Input<String> = Input.absent(),
    val appName: Input<String> = Input.absent(),
    val appVersion: Input<String> = Input.absent(),
    val deviceId: Input<String> = Input.absent(),
    val deviceToken: Input<String> = Input.absent(),
    val deviceType: Input<String> = Input.absent(),
    val localeIdentifier: Input<String> = Input.absent(),
    val portalId: Input<String> = Input.absent(),
    val pushType: Input<String> = Input.absent(),
    val rawReferrer: Input<String> = Input.absent(),
    val timeZone: Input<String> = Input.absent(),
    val userId: Input<String> = Input.absent()
) : Mutation<SaveInstallationMutation.Data, SaveInstallationMutation.Data, Operation.Variables> {
  /**
   * Returns the text minified once in the companion, so every instance sends the same document,
   * including the InstallationFragment definition it spreads.
   */
  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data is both the raw and the wrapped type, so the parsed value passes through unchanged, and a
   * null stays null.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  /**
   * Delegates to Data.invoke, which throws NullPointerException if the response has no non-null
   * saveInstallation object.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
    Data(it)
  }

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Paired with QUERY_DOCUMENT, so it can stand in for the document text when a request is
   * composed with persisted queries turned on.
   */
  override fun operationId(): String = OPERATION_ID

  /**
   * All four parse overloads end here, and the parser calls responseFieldMapper to build Data from
   * the response's data section.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into an okio Buffer so they can be read as a BufferedSource.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Uses ScalarTypeAdapters.DEFAULT when the caller passes no custom adapters.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * The flags are autoPersistQueries=false and withQueryDocument=true, so the full document is
   * sent without the persisted-query extension.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  /**
   * Lets callers pick the flags, for example autoPersistQueries true with withQueryDocument false
   * to send the identifier without the text.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Example: installationId "i1", appName Input.optional("A") and userId Input.optional(null)
    // give {installationId=i1, appName=A, userId=null}. The other twelve optional keys are left
    // out.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["installationId"] = installationId 
      // defined separates a value the caller set, even null, which goes out as an explicit null,
      // from Input.absent(), which omits the key.
      if (id.defined) {
        result["id"] = id.value
      }
      if (appId.defined) {
        result["appId"] = appId.value
      }
      if (appIdentifier.defined) {
        result["appIdentifier"] = appIdentifier.value
      }
      if (appName.defined) {
        result["appName"] = appName.value
      }
      if (appVersion.defined) {
        result["appVersion"] = appVersion.value
      }
      if (deviceId.defined) {
        result["deviceId"] = deviceId.value
      }
      if (deviceToken.defined) {
        result["deviceToken"] = deviceToken.value
      }
      if (deviceType.defined) {
        result["deviceType"] = deviceType.value
      }
      if (localeIdentifier.defined) {
        result["localeIdentifier"] = localeIdentifier.value
      }
      if (portalId.defined) {
        result["portalId"] = portalId.value
      }
      if (pushType.defined) {
        result["pushType"] = pushType.value
      }
      if (rawReferrer.defined) {
        result["rawReferrer"] = rawReferrer.value
      }
      if (timeZone.defined) {
        result["timeZone"] = timeZone.value
      }
      if (userId.defined) {
        result["userId"] = userId.value
      }
      return result
    }

    // Writes the same keys in the same order as valueMap, so an added or removed variable must
    // change both places.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
      // Written without a check because the document declares installationId as String!.
      it.writeString("installationId", installationId)
      if (id.defined) {
        it.writeString("id", id.value)
      }
      if (appId.defined) {
        it.writeString("appId", appId.value)
      }
      if (appIdentifier.defined) {
        it.writeString("appIdentifier", appIdentifier.value)
      }
      if (appName.defined) {
        it.writeString("appName", appName.value)
      }
      if (appVersion.defined) {
        it.writeString("appVersion", appVersion.value)
      }
      if (deviceId.defined) {
        it.writeString("deviceId", deviceId.value)
      }
      if (deviceToken.defined) {
        it.writeString("deviceToken", deviceToken.value)
      }
      if (deviceType.defined) {
        it.writeString("deviceType", deviceType.value)
      }
      if (localeIdentifier.defined) {
        it.writeString("localeIdentifier", localeIdentifier.value)
      }
      if (portalId.defined) {
        it.writeString("portalId", portalId.value)
      }
      if (pushType.defined) {
        it.writeString("pushType", pushType.value)
      }
      if (rawReferrer.defined) {
        it.writeString("rawReferrer", rawReferrer.value)
      }
      if (timeZone.defined) {
        it.writeString("timeZone", timeZone.value)
      }
      if (userId.defined) {
        it.writeString("userId", userId.value)
      }
    }
  }

  /**
   * Root of the parsed response. saveInstallation is non-null, which matches the !! in invoke.
   */
  data class Data(val saveInstallation: SaveInstallation) : Operation.Data {
    /**
     * Writes the object under field 0 and recurses into SaveInstallation's marshaller.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeObject(RESPONSE_FIELDS[0], saveInstallation.marshaller())
    }

    companion object {
      /**
       * A single object field whose argument map ties each of the fifteen arguments to the
       * operation variable of the same name. false marks the field as not optional, and null gives
       * it no conditions.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.Companion.forObject("saveInstallation", "saveInstallation", mapOf<String,
            Any>(
          "installationId" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "installationId"
          ),"id" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "id"
          ),
          "appId" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "appId"
          ),
          "appIdentifier" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "appIdentifier"
          ),
          "appName" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "appName"
          ),
          "appVersion" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "appVersion"
          ),
          "deviceId" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "deviceId"
          ),
          "deviceToken" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "deviceToken"
          ),
          "deviceType" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "deviceType"
          ),
          "localeIdentifier" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "localeIdentifier"
          ),
          "portalId" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "portalId"
          ),
          "pushType" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "pushType"
          ),
          "rawReferrer" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "rawReferrer"
          ),
          "timeZone" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "timeZone"
          ),
          "userId" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "userId"
          )
        ), false, null)
      )

      /**
       * Reads the saveInstallation object through a nested reader and builds SaveInstallation from
       * it. A null or missing object throws NullPointerException at the !!.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
          saveInstallation = reader.readObject<SaveInstallation>(RESPONSE_FIELDS[0]) { reader ->
        com.backend.queries.SaveInstallationMutation.SaveInstallation.invoke(reader) }!!
        )

      /**
       * Wraps the same invoke for callers that need a ResponseFieldMapper.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
        Data(it)
      }
    }
  }

  /**
   * The returned installation. __typename defaults to Installation, and the fragment's own fields
   * are held in Fragments rather than here.
   */
  data class SaveInstallation(
    val __typename: String = "Installation",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename first, then lets the fragment write its fields into the same writer, so
     * both end up in one flat object.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(val installationFragment: InstallationFragment) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(installationFragment.marshaller())
      }

      companion object {
        /**
         * A fragment spread keyed by __typename with null conditions, so the fragment is read
         * whatever typename arrives.
         */
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.Companion.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // Reads InstallationFragment from the current object's reader rather than a nested one,
          // and the !! throws if the reader returns null.
          val installationFragment = reader.readFragment<InstallationFragment>(RESPONSE_FIELDS[0]) { reader ->
            InstallationFragment.invoke(reader) }!!

          return Fragments(
            installationFragment = installationFragment
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper {
          Fragments(it)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.Companion.forString("__typename", "__typename", null, false, null),
        ResponseField.Companion.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): SaveInstallation {
        // __typename must be present and non-null, or the !! throws. The fragment is then read
        // from the same reader, so its fields come from this same JSON object.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = com.backend.queries.SaveInstallationMutation.SaveInstallation.Fragments.invoke(reader)
        return SaveInstallation(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<SaveInstallation> = ResponseFieldMapper {
        SaveInstallation(it)
      }
    }
  }

  companion object {
    /**
     * Returned by operationId() and paired with QUERY_DOCUMENT, so the two must change together.
     */
    const val OPERATION_ID: String =
        "4251fa5afd5c308a57aa4c4a33b12a86fc23b11d0ffb98ba4c2f54cab7cf14a0"

    /**
     * Minification collapses the whitespace and newlines before the text is sent. The appended
     * fragment definition lets the spread resolve and requests __typename, id, createdAt and
     * updatedAt.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      "mutation SaveInstallation(\$installationId: String!, \$id: String, \$appId: String, \$appIdentifier: String, \$appName: String, \$appVersion: String, \$deviceId: String, \$deviceToken: String, \$deviceType: String, \$localeIdentifier: String, \$portalId: String, \$pushType: String, \$rawReferrer: String, \$timeZone: String, \$userId: String) {\n  saveInstallation(installationId: \$installationId, id: \$id, appId: \$appId, appIdentifier: \$appIdentifier, appName: \$appName, appVersion: \$appVersion, deviceId: \$deviceId, deviceToken: \$deviceToken, deviceType: \$deviceType, localeIdentifier: \$localeIdentifier, portalId: \$portalId, pushType: \$pushType, rawReferrer: \$rawReferrer, timeZone: \$timeZone, userId: \$userId) {\n    __typename\n    ...InstallationFragment\n  }\n}\nfragment InstallationFragment on Installation {\n  __typename\n  id\n  createdAt\n  updatedAt\n}"
    )

    /**
     * The name returned by name(). It matches the operation name inside QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "SaveInstallation"
    }
  }
}
