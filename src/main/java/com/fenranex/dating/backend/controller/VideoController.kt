/*
 * Fetches one video by id with Apollo. It awaits the GetVideoQuery result, then turns its
 * videoFragment into the app's Video model.
 */
package com.fenranex.dating.backend.controller

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.coroutines.toDeferred
import com.backend.queries.GetVideoQuery
import com.fenranex.dating.backend.lib.graphql.extensions.throwExceptionsOrGetResponse
import com.fenranex.dating.backend.models.Video

class VideoController(
    private val apolloClient: ApolloClient
) {

    suspend fun video(id: String): Video {
        val query = GetVideoQuery(id)
        val response = apolloClient.query(query).toDeferred().await()
        // The fragment is read from the value returned by throwExceptionsOrGetResponse, not from
        // the raw response.
        val video = response.throwExceptionsOrGetResponse().video.fragments.videoFragment
        return Video(video)
    }


}
