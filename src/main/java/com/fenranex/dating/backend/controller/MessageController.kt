/*
 * Sends text, photo and video chat messages to a GraphQL backend through Apollo and reads messages
 * back: one by id, a page of a conversation, or a conversation's unread ones. Each call builds a
 * generated query or mutation, suspends on its deferred result and passes the response through
 * throwExceptionsOrGetResponse before reading its data. Each message fragment that comes back is
 * wrapped in a Message model. Photo uploads alone use a client obtained from gqlClientManager with
 * a progress listener attached; every other call uses the shared apolloClient.
 */
package com.fenranex.dating.backend.controller

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.FileUpload
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.coroutines.toDeferred
import com.backend.queries.CreatePhotoMessageMutation
import com.backend.queries.CreateTextMessageMutation
import com.backend.queries.CreateVideoMessageMutation
import com.backend.queries.FindMessagesQuery
import com.backend.queries.FindUnreadConversationMessagesQuery
import com.backend.queries.GetMessageQuery
import com.fenranex.dating.backend.graphql.GraphqlClientManager
import com.fenranex.dating.backend.lib.graphql.extensions.throwExceptionsOrGetResponse
import com.fenranex.dating.backend.lib.graphql.upload.UploadProgress
import com.fenranex.dating.backend.lib.graphql.upload.UploadProgressListener
import com.fenranex.dating.backend.models.Message
import org.joda.time.DateTime
import java.io.File
import java.net.URLConnection

class MessageController(
    private val gqlClientManager: GraphqlClientManager,
    private val apolloClient: ApolloClient
) {

    suspend fun createMessagePhoto(
        conversationId: String,
        imageFile: File,
        timestamp: DateTime,
        progressListener: ((UploadProgressListener) -> Unit)? = null
    ): Message {
        // The client fetched next is built around this wrapper's progressListener, which is why
        // photo uploads do not go through the shared apolloClient.
        val uploadProgress = UploadProgress(progressListener)
        val client = gqlClientManager.getGraphqlClient(uploadProgress.progressListener)

        // The content type comes from the file name's extension through the JDK file-name map, so
        // "photo.jpg" yields "image/jpeg"; the file's bytes are not inspected.
        val fileMap = URLConnection.getFileNameMap()
        val imageContentType = fileMap.getContentTypeFor(imageFile.name)
        val image = FileUpload(
            imageContentType, imageFile.absolutePath
        )

        // Sent on the progress-aware client, so the multipart upload can report progress to the
        // caller's callback.
        val result = client
            .mutate(
                CreatePhotoMessageMutation(conversationId, timestamp, image)
            )
            .toDeferred()
            .await()
            .throwExceptionsOrGetResponse()

        return Message(result.createPhotoMessage.fragments.messageFragment)
    }

    suspend fun createMessageText(
        conversationId: String,
        body: String,
        timestamp: DateTime
    ): Message {

        // Text carries no file, so the shared client is enough here.
        val result = apolloClient.mutate(
            CreateTextMessageMutation(conversationId, body, timestamp)
        ).toDeferred().await().throwExceptionsOrGetResponse()

        return Message(result.createTextMessage.fragments.messageFragment)
    }

    suspend fun createMessageVideo(
        conversationId: String,
        imageFile: File,
        videoFile: File,
        timestamp: DateTime
    ): Message {

        // The image and the video each get a content type from their own name and travel together
        // in one mutation.
        val fileMap = URLConnection.getFileNameMap()
        val imageContentType = fileMap.getContentTypeFor(imageFile.name)
        val videoContentType = fileMap.getContentTypeFor(videoFile.name)

        val image = FileUpload(
            imageContentType, imageFile.absolutePath
        )

        val video = FileUpload(
            videoContentType, videoFile.absolutePath
        )

        // This goes through the shared apolloClient, so unlike photo uploads no progress is
        // reported for these files.
        val result = apolloClient
            .mutate(
                CreateVideoMessageMutation(
                    conversationId,
                    image,
                    video,
                    timestamp
                )
            )
            .toDeferred().await().throwExceptionsOrGetResponse()

        return Message(result.createVideoMessage.fragments.messageFragment)
    }

    suspend fun message(id: String): Message {
        val query = GetMessageQuery(id)
        val result =
            apolloClient.query(query).toDeferred().await().throwExceptionsOrGetResponse()
        return Message(result.message.fragments.messageFragment)
    }

    suspend fun messages(
        conversationId: String,
        newer: Boolean,
        types: List<String>,
        lastMessageCreatedAt: DateTime?,
        limit: Int?
    ): List<Message> {
        // The nullable limit and lastMessageCreatedAt are wrapped in Input.optional for the
        // generated query's optional variables, while newer and types are passed as they are.
        val queryBuilder = FindMessagesQuery(conversationId, newer, types, Input.optional(limit), Input.optional(lastMessageCreatedAt))
        val result =
            apolloClient.query(queryBuilder).toDeferred().await().throwExceptionsOrGetResponse()
        // The list keeps the order the server returns and is empty when no message matches.
        return result.messages.map { message ->
            Message(message.fragments.messageFragment)
        }
    }

    suspend fun unreadConversationMessages(
        conversationId: String,
        types: List<String>,
        limit: Int
    ): List<Message> {
        // Unlike messages, the limit here is required and passed directly.
        val queryBuilder = FindUnreadConversationMessagesQuery(conversationId, types, limit)
        val result =
            apolloClient.query(queryBuilder).toDeferred().await().throwExceptionsOrGetResponse()
        return result.unreadConversationMessages.map { message ->
            Message(message.fragments.messageFragment)
        }
    }
}
