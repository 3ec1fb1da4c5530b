/*
 * Exposes the backend's photo operations as RxJava Singles, so callers can subscribe instead of
 * writing coroutines. Each method reads the injected BackendManager, asks it for its backend on
 * every call, and forwards its arguments to the matching photo or conversation call. rxSingle runs
 * that suspending call and emits its result, or the exception it throws as the Single's error.
 */
package com.fenranex.asiandating.base.cloud

import com.fenranex.asiandating.base.BackendManager
import com.fenranex.dating.backend.lib.graphql.upload.UploadProgressListener
import com.fenranex.dating.backend.models.Photo
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject
import java.io.File

object PhotoController : KoinComponent {

    /**
     * Koin resolves the manager only on first read, so this object can be referenced before
     * injection is ready, as long as no method runs yet.
     */
    private val backendManagerLazy: Lazy<BackendManager> = inject()

    private val backendManager: BackendManager get() = backendManagerLazy.value

    fun changeProfilePhoto(photoId: String): Single<Boolean> = rxSingle {
        backendManager.backend().photo.changeProfilePhoto(photoId)
    }

    fun createProfilePhoto(
        file: File,
        progressListener: ((UploadProgressListener) -> Unit)? = null
    ): Single<Photo> = rxSingle {
        backendManager.backend().photo.createProfilePhoto(file, progressListener)
    }

    fun deleteProfilePhoto(photoId: String): Single<Boolean> = rxSingle {
        backendManager.backend().photo.deleteProfilePhoto(photoId)
    }

    fun findConversationPhotos(conversationId: String, page: Int): Single<List<Photo>> =
        rxSingle {
            backendManager.backend().conversation.conversationPhotos(conversationId, page)
        }

    fun findDiscoveryUserProfilePhotos(targetUserInfoId: String, page: Int): Single<List<Photo>> =
        rxSingle {
            // Discovery photos are requested with a fixed page size of 50.
            backendManager.backend().photo.discoveryUserProfilePhotos(
                targetUserInfoId,
                page,
                50
            )
        }

    fun getPhoto(photoId: String): Single<Photo> =
        rxSingle {
            backendManager.backend().photo.photo(photoId)
        }
}
