/*
 * Sends complaint reports and app feedback to the backend as GraphQL mutations over one shared
 * ApolloClient. Every method builds its mutation, awaits it as a Deferred, passes the response
 * through throwExceptionsOrGetResponse and returns the mutation's Boolean result field. The
 * optional text bodies, and the feedback reason, are wrapped with Input.optional before they are
 * passed in.
 */
package com.fenranex.dating.backend.controller

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.coroutines.toDeferred
import com.backend.queries.CreateConversationComplaintReportMutation
import com.backend.queries.CreateFeedPostComplaintReportMutation
import com.backend.queries.CreateFeedbackMutation
import com.backend.queries.CreateUserComplaintReportMutation
import com.backend.queries.CreateUserProfilePhotoComplaintReportMutation
import com.backend.type.ConversationComplaintReportReason
import com.backend.type.FeedPostComplaintReportReason
import com.backend.type.FeedbackReason
import com.backend.type.UserComplaintReportReason
import com.backend.type.UserProfilePhotoComplaintReportReason
import com.fenranex.dating.backend.lib.graphql.extensions.throwExceptionsOrGetResponse

class ReportController(
  private val apolloClient: ApolloClient
) {
  // Conversation complaint report
  suspend fun createConversationComplaintReport(
    targetUserInfoId: String,
    reason: ConversationComplaintReportReason,
    conversationId: String,
    body: String?
  ): Boolean {
    // These arguments are passed by position, unlike in the other methods, so their order must
    // match the mutation's constructor: target, reason, conversation, body.
    val mutation = CreateConversationComplaintReportMutation(
      targetUserInfoId,
      reason,
      conversationId,
      Input.optional(body)
    )

    // Any exception raised while awaiting, or by throwExceptionsOrGetResponse, reaches the caller
    // because nothing here catches it.
    return apolloClient
      .mutate(mutation)
      .toDeferred()
      .await()
      .throwExceptionsOrGetResponse()
      .createConversationComplaintReport
  }

  // FeedPost complaint report
  suspend fun createFeedPostComplaintReport(
    feedPostId: String,
    reason: FeedPostComplaintReportReason,
    body: String?
  ): Boolean {
    // A feed-post report is keyed only by the post id and carries no target user id.
    val mutation = CreateFeedPostComplaintReportMutation(
      feedPostId = feedPostId,
      reason = reason,
      body = Input.optional(body)
    )

    return apolloClient
      .mutate(mutation)
      .toDeferred()
      .await()
      .throwExceptionsOrGetResponse()
      .createFeedPostComplaintReport
  }

  // App feedback
  suspend fun createFeedback(
    reason: FeedbackReason?,
    body: String?
  ): Boolean {
    // Both fields are nullable here, so the caller can send feedback without a reason or a body.
    val mutation = CreateFeedbackMutation(
      reason = Input.optional(reason),
      body = Input.optional(body)
    )

    return apolloClient
      .mutate(mutation)
      .toDeferred()
      .await()
      .throwExceptionsOrGetResponse()
      .createFeedback
  }

  // User complaint report
  suspend fun createUserComplaintReport(
    targetUserInfoId: String,
    reason: UserComplaintReportReason,
    body: String?
  ): Boolean {
    val mutation = CreateUserComplaintReportMutation(
      targetUserInfoId = targetUserInfoId,
      reason = reason,
      body = Input.optional(body)
    )

    return apolloClient
      .mutate(mutation)
      .toDeferred()
      .await()
      .throwExceptionsOrGetResponse()
      .createUserComplaintReport
  }

  // User Profile's photo complaint report
  suspend fun createUserProfilePhotoComplaintReport(
    targetUserInfoId: String,
    reason: UserProfilePhotoComplaintReportReason,
    photoId: String,
    body: String?
  ): Boolean {
    // Carries both the target user id and the photo id along with the reason and body.
    val mutation = CreateUserProfilePhotoComplaintReportMutation(
      targetUserInfoId = targetUserInfoId,
      reason = reason,
      photoId = photoId,
      body = Input.optional(body)
    )

    return apolloClient
      .mutate(mutation)
      .toDeferred()
      .await()
      .throwExceptionsOrGetResponse()
      .createUserProfilePhotoComplaintReport
  }
}
