/*
 * Holds one Apollo GraphQL client and hands out one controller per backend area, each built the
 * first time it is read. The client is fetched from the GraphqlClientManager only when the first
 * controller is created, and every controller then shares that same client. Two controllers,
 * message and photo, are also given the manager itself. Constructing a BackendApp creates neither
 * the client nor any controller.
 */
package com.fenranex.dating.backend.base

import com.apollographql.apollo.ApolloClient
import com.fenranex.dating.backend.controller.AppController
import com.fenranex.dating.backend.controller.BanController
import com.fenranex.dating.backend.controller.BlockController
import com.fenranex.dating.backend.controller.ConversationController
import com.fenranex.dating.backend.controller.DiscoveryUserController
import com.fenranex.dating.backend.controller.FacebookController
import com.fenranex.dating.backend.controller.FeedPostController
import com.fenranex.dating.backend.controller.InstallationController
import com.fenranex.dating.backend.controller.LikeController
import com.fenranex.dating.backend.controller.LikedMeController
import com.fenranex.dating.backend.controller.LocationController
import com.fenranex.dating.backend.controller.MatchController
import com.fenranex.dating.backend.controller.MessageController
import com.fenranex.dating.backend.controller.NotificationController
import com.fenranex.dating.backend.controller.PhotoController
import com.fenranex.dating.backend.controller.ProfileVisitController
import com.fenranex.dating.backend.controller.ReportController
import com.fenranex.dating.backend.controller.ServerController
import com.fenranex.dating.backend.controller.UserInfoController
import com.fenranex.dating.backend.controller.VideoController
import com.fenranex.dating.backend.graphql.GraphqlClientManager

class BackendApp(private val gqlClientManager: GraphqlClientManager) {
    /**
     * Kotlin's default lazy mode is synchronized, so concurrent first reads from several threads
     * still call getGraphqlClient only once.
     */
    private val apolloClient: ApolloClient by lazy { gqlClientManager.getGraphqlClient() }
    /**
     * Each controller property is created once per BackendApp and reused; the first read also
     * creates the shared client if no other controller has done so.
     */
    val server by lazy { ServerController(apolloClient) }
    val app by lazy { AppController(apolloClient) }
    val discoveryUser by lazy { DiscoveryUserController(apolloClient) }
    val feedPost by lazy { FeedPostController(apolloClient) }
    val like by lazy { LikeController(apolloClient) }
    val location by lazy { LocationController(apolloClient) }
    val match by lazy { MatchController(apolloClient) }
    val likedMe by lazy { LikedMeController(apolloClient) }
    val conversation by lazy { ConversationController(apolloClient) }
    /**
     * Unlike most controllers, this one and the photo controller receive the manager as well as
     * the client.
     */
    val message by lazy { MessageController(gqlClientManager, apolloClient) }
    val video by lazy { VideoController(apolloClient) }
    val profileVisit by lazy { ProfileVisitController(apolloClient) }
    val photo by lazy { PhotoController(gqlClientManager, apolloClient) }
    val notification by lazy { NotificationController(apolloClient) }
    val ban by lazy { BanController(apolloClient) }
    val block by lazy { BlockController(apolloClient) }
    val report by lazy { ReportController(apolloClient) }
    val userInfo by lazy { UserInfoController(apolloClient) }
    val facebook by lazy { FacebookController(apolloClient) }
    val installation by lazy { InstallationController(apolloClient) }
}
