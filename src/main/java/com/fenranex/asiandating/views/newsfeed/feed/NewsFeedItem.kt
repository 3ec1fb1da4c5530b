/*
 * Wraps one FeedPost, and the adapter reads viewType (default 1000) per row.
 */
package com.fenranex.asiandating.views.newsfeed.feed

import com.fenranex.dating.backend.models.FeedPost

class NewsFeedItem(val feedPost: FeedPost) {
    var viewType = 1000
}
