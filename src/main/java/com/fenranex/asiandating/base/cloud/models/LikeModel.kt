/*
 * Copies a like's id and createdAt from its fragment. createdAt stays an unparsed string, and
 * feedPost is attached afterwards.
 */
package com.fenranex.asiandating.base.cloud.models

import androidx.compose.runtime.internal.StabilityInferred
import com.fenranex.asiandating.graphql.fragment.LikeFieldsFragment

@StabilityInferred(parameters = 0)
class LikeModel(data: LikeFieldsFragment) {

    var id: String = data.id
    var createdAt: String = data.createdAt

    var feedPost: FeedPostModel? = null
}
