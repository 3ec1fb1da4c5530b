/*
 * Turns byte counts from a CountingRequestBody listener into percent-and-Status updates for an
 * optional callback. Each onRequestProgress call sends at most one update.
 */
package com.fenranex.dating.backend.lib.graphql.upload

import com.fenranex.dating.backend.graphql.CountingRequestBody

/**
 * Nullable so callers can pass null, in which case no updates are delivered.
 */
typealias UploadProgressBlock = ((UploadProgressListener) -> Unit)?

class UploadProgress(private val uploadProgress: UploadProgressBlock) {
    val progressListener: CountingRequestBody.Listener = object : CountingRequestBody.Listener {
        override fun onRequestProgress(bytesRead: Long, contentLength: Long) {
            // Reached whenever bytesRead is at or past contentLength, including when contentLength
            // is zero or negative. It reports 100 and Done.
            if (bytesRead >= contentLength) {
                uploadProgress?.invoke(UploadProgressListener(percent = 100, status = Status.Done))
            } else {
                if (contentLength > 0) {
                    // For example, 512 of 2048 bytes gives 25. Truncation keeps 2047 of 2048 at
                    // 99, so Done isn't reported early.
                    val percentValue = (bytesRead.toDouble() / contentLength * 100).toInt()
                    if (percentValue < 100) {
                        uploadProgress?.invoke(UploadProgressListener(percent = percentValue, status = Status.Uploading))
                    } else {
                        uploadProgress?.invoke(UploadProgressListener(percent = percentValue, status = Status.Done))
                    }
                }
            }
        }
    }
}
