/*
 * Compresses a photo file, uploads it through the backend as a photo message in a conversation,
 * and emits the stored message as a RoomMessage in a Single. An optional callback gets progress in
 * three stages: 15 once compression finishes, a scaled value during the upload, and 100 after the
 * backend call returns. The backend is looked up from Koin lazily, on first use.
 */
package com.fenranex.asiandating.conversation.normal

import com.parse.ParseException
import com.fenranex.asiandating.base.BackendManager
import com.fenranex.asiandating.inlines.toModel
import com.fenranex.asiandating.libs.uploader.PhotoUploaderV3
import com.fenranex.asiandating.models.room.RoomMessage
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import kotlinx.coroutines.rx2.rxSingle
import org.joda.time.DateTime
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

/**
 * NormalConversationManager responsibilities:
 *  - Sending images/photos to the backend
 *  - Creating messages
 *  - Sending the message to the backend
 *  - Updating attachment message progress
 */

object NormalConversationManager: KoinComponent {
    /**
     * Resolved from Koin only when backend is first read, not when the object is initialised.
     */
    private val backendLazy: Lazy<BackendManager> = inject()

    private val backend
        get() = backendLazy.value

    interface ProgressCallback{
        fun progress(progress: Int)
        fun done(message: RoomMessage)
        fun error(error: ParseException)
    }

    interface NewMessageCallback {
        /*
            Gets called when a new message from another conversation comes in
         */
        fun differentConversationMessage()
        fun done(message: RoomMessage)
        fun error(error: ParseException)
    }

    fun createPhotoAsync(
        conversationId: String,
        file: File,
        progressCallback: ((progress: Int) -> Unit)?
    ): Single<RoomMessage> {
        return PhotoUploaderV3(file)
            .compress(800, 800)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap { resizedFile ->
                progressCallback?.invoke(15)
                // rxSingle runs the backend call in a coroutine so it fits the Rx chain, and its
                // result goes on to the next flatMap.
                rxSingle {
                    backend.backend()
                        .message
                        .createMessagePhoto(
                            conversationId,
                            resizedFile,
                            DateTime()
                        ) {
                            // compression counts as the first 15%, the upload fills the remaining 85%
                            val p = 15 + (it.percent * 0.85f)
                            // For example, an upload at 40 percent gives 15 + 34 = 49, and toInt
                            // drops any fraction.
                            progressCallback?.invoke(p.toInt())
                        }
                }
            }.flatMap {
                progressCallback?.invoke(100)
                Single.just(it.toModel())
            }
    }
}
