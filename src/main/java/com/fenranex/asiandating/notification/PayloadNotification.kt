/*
 * Parses a push payload JSON object in the constructor. Only a "type" of "newMessage" is
 * recognised, and it fills in the ids and the optional Extras. Any other or missing type leaves
 * type as NONE and the other fields null.
 */
package com.fenranex.asiandating.notification

import org.json.JSONObject

class PayloadNotification(private val payload: JSONObject) {

    private val type_key: String = "type"
    private val conversationId_key: String = "conversationId"
    private val messageId_key: String = "messageId"
    private val extras_key: String = "extras"


    private val newMessage_value: String = "newMessage"

    enum class Type {
        NEW_MESSAGE, NONE
    }

    class Extras {

        var profilePhotoUrl: String = ""
        var displayName: String = ""
        var messageType: String = ""
        var body: String = ""

        /**
         * Each key is read only if present, so a missing key keeps its empty-string default.
         */
        fun setup(data: JSONObject) {
            if (data.has("profilePhotoUrl")) {
                profilePhotoUrl = data.getString("profilePhotoUrl")
            }
            if (data.has("displayName")) {
                displayName = data.getString("displayName")
            }
            if (data.has("messageType")) {
                messageType = data.getString("messageType")
            }
            if (data.has("body")) {
                body = data.getString("body")
            }
        }

    }

    var type: Type = Type.NONE
    var conversationId: String? = null  // conversationId
    var messageId: String? = null
    var extras: Extras? = null

    init {

        if (payload.has(type_key)) {
            val typeAux: String = payload.getString(type_key)

            when (typeAux) {
                newMessage_value -> {
                    this.parseNewMessage()
                }
            }
        }
    }

    /**
     * Unlike extras, conversationId and messageId are read without has() checks, so a newMessage
     * payload lacking either makes getString throw JSONException out of the constructor.
     */
    private fun parseNewMessage() {
        type = Type.NEW_MESSAGE
        conversationId = payload.getString(conversationId_key)
        messageId = payload.getString(messageId_key)

        if (payload.has(extras_key)) {
            var aux = Extras()
            val extrasJSON = payload.getJSONObject(extras_key)
            aux.setup(extrasJSON)
            extras = aux
        }
    }
}
