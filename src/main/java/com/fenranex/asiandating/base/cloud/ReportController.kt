/*
 * Sends complaint reports and feedback to the backend, exposing each request as an RxJava Single.
 * Each method runs the matching call on the backend's report object inside rxSingle and emits that
 * call's Boolean result. rxSingle starts the block only on subscription, so nothing is sent until
 * a caller subscribes.
 */
package com.fenranex.asiandating.base.cloud

import com.backend.type.ConversationComplaintReportReason
import com.backend.type.FeedPostComplaintReportReason
import com.backend.type.FeedbackReason
import com.backend.type.UserComplaintReportReason
import com.backend.type.UserProfilePhotoComplaintReportReason
import com.fenranex.asiandating.base.BackendManager
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

object ReportController: KoinComponent {

  /**
   * Koin resolves this lazily on first use, so a module providing BackendManager must be loaded
   * before any report is sent.
   */
  private val backend: BackendManager by inject()

  fun createConversationComplaintReport(
    targetUserInfoId: String,
    reason: ConversationComplaintReportReason,
    conversationId: String,
    body: String?
  ): Single<Boolean> = rxSingle {
    // backend() is called inside the block on each subscription, and anything thrown here reaches
    // the subscriber as onError.
    backend.backend().report.createConversationComplaintReport(targetUserInfoId, reason, conversationId, body)
  }

  fun createFeedPostComplaintReport(
    feedPostId: String,
    reason: FeedPostComplaintReportReason,
    body: String?
  ): Single<Boolean> = rxSingle {
    backend.backend().report.createFeedPostComplaintReport(feedPostId, reason, body)
  }

  /**
   * Unlike the complaint methods, the reason here may be null.
   */
  fun createFeedback(reason: FeedbackReason?, body: String?): Single<Boolean> = rxSingle {
    backend.backend().report.createFeedback(reason, body)
  }

  fun createUserComplaintReport(
    targetUserInfoId: String,
    reason: UserComplaintReportReason,
    body: String?
  ): Single<Boolean> = rxSingle {
    backend.backend().report.createUserComplaintReport(targetUserInfoId, reason, body)
  }

  fun createUserProfilePhotoComplaintReport(
    targetUserInfoId: String,
    reason: UserProfilePhotoComplaintReportReason,
    photoId: String,
    body: String?
  ): Single<Boolean> = rxSingle {
    backend.backend().report.createUserProfilePhotoComplaintReport(targetUserInfoId, reason, photoId, body)
  }
}
