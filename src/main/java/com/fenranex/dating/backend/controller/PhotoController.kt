/*
 * Wraps the backend's photo GraphQL operations as suspend functions that return plain results.
 * Each method builds one generated query or mutation, turns the Apollo call into a Deferred and
 * awaits it, then passes the response through throwExceptionsOrGetResponse before reading its
 * field. Photo results are built from the shared photo fragment into the Photo model. Only the
 * upload uses a per-call client from gqlClientManager; every other call goes through the injected
 * apolloClient.
 */
package com.fenranex.dating.backend.controller

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.FileUpload
import com.apollographql.apollo.coroutines.toDeferred
import com.backend.queries.ChangeProfilePhotoMutation
import com.backend.queries.CreateProfilePhotoMutation
import com.backend.queries.DeleteProfilePhotoMutation
import com.backend.queries.FindDiscoveryUserProfilePhotosQuery
import com.backend.queries.FindProfilePhotosQuery
import com.backend.queries.GetPhotoQuery
import com.fenranex.dating.backend.graphql.GraphqlClientManager
import com.fenranex.dating.backend.lib.graphql.extensions.throwExceptionsOrGetResponse
import com.fenranex.dating.backend.lib.graphql.upload.UploadProgress
import com.fenranex.dating.backend.lib.graphql.upload.UploadProgressListener
import com.fenranex.dating.backend.models.Photo
import java.io.File
import java.net.URLConnection

class PhotoController(
    private val gqlClientManager: GraphqlClientManager,
    private val apolloClient: ApolloClient
) {


    /**
     * Returns the mutation's boolean field as the server reports it, after any errors have been
     * raised by throwExceptionsOrGetResponse.
     */
    suspend fun changeProfilePhoto(id: String): Boolean =
        apolloClient
            .mutate(
                ChangeProfilePhotoMutation(id)
            ).toDeferred().await().throwExceptionsOrGetResponse().changeProfilePhoto

    suspend fun createProfilePhoto(
        imageFile: File,
        progressListener: ((UploadProgressListener) -> Unit)? = null
    ): Photo {
        val uploadProgress = UploadProgress(progressListener)
        // A client is fetched for each upload so that it carries this upload's progress listener;
        // the shared apolloClient is not used here.
        val gqlClient = gqlClientManager.getGraphqlClient(uploadProgress.progressListener)
        val fileNameMap = URLConnection.getFileNameMap()
        // The MIME type is guessed only from the file name's extension, so "a.jpg" maps by its
        // suffix; an unknown extension yields null, which is passed on to FileUpload unchanged.
        val type = fileNameMap.getContentTypeFor(imageFile.name)

        return gqlClient
            .mutate(
                CreateProfilePhotoMutation(FileUpload(type, imageFile.absolutePath))
            ).toDeferred().await()
            .throwExceptionsOrGetResponse()
            .createProfilePhoto
            .fragments
            .photoFragment
            .let { Photo(it) }
    }

    suspend fun deleteProfilePhoto(id: String): Boolean =
        apolloClient
            .mutate(
                DeleteProfilePhotoMutation(id)
            ).toDeferred().await().throwExceptionsOrGetResponse().deleteProfilePhoto

    /**
     * Page and limit are forwarded to the query as given; with no arguments it asks for page 0
     * with up to 20 photos, each mapped through its photo fragment.
     */
    suspend fun discoveryUserProfilePhotos(
        userInfoId: String,
        page: Int = 0,
        limit: Int = 20
    ): List<Photo> =
        apolloClient
            .query(FindDiscoveryUserProfilePhotosQuery(userInfoId, page, limit))
            .toDeferred()
            .await()
            .throwExceptionsOrGetResponse()
            .discoveryUserProfilePhotos
            .map { Photo(it.fragments.photoFragment) }

    suspend fun photo(id: String): Photo =
        apolloClient
            .query(GetPhotoQuery(id))
            .toDeferred()
            .await()
            .throwExceptionsOrGetResponse()
            .photo.fragments.photoFragment
            .let { Photo(it) }

    /**
     * Same paging as discoveryUserProfilePhotos, but the query takes no user id.
     */
    suspend fun profilePhotos(
        page: Int = 0,
        limit: Int = 20
    ): List<Photo> =
        apolloClient
            .query(FindProfilePhotosQuery(page, limit))
            .toDeferred()
            .await()
            .throwExceptionsOrGetResponse()
            .profilePhotos
            .map { Photo(it.fragments.photoFragment) }


}
