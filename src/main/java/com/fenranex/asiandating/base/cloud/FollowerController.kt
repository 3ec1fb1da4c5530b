/*
 * Follows, unfollows, checks and lists followers of a user profile through GraphQL calls, and
 * turns each reply into an RxJava Single. Every method first waits for the Apollo client from
 * BaseGraphql.apollo(), then builds one query or mutation, wraps the Apollo call in a Single, and
 * maps the reply's data in a second flatMap. A missing payload becomes an error with the message
 * "Follower not exists" rather than a null value. The object holds no state of its own, so the
 * calls can be made in any order.
 */
package com.fenranex.asiandating.base.cloud

import com.apollographql.apollo.rx2.Rx2Apollo
import com.fenranex.asiandating.base.BaseGraphql
import com.fenranex.asiandating.base.cloud.models.FollowerModel
import com.fenranex.asiandating.graphql.queries.FollowerCreateMutation
import com.fenranex.asiandating.graphql.queries.FollowerDeleteMutation
import com.fenranex.asiandating.graphql.queries.FollowerExistsQuery
import com.fenranex.asiandating.graphql.queries.FollowerFindMyQuery
import com.fenranex.asiandating.graphql.queries.FollowerFindQuery
import io.reactivex.Single

object FollowerController {
    /**
     * Sends the create-follower mutation for the given target and emits it as a FollowerModel
     * built from the reply's followerFieldsFragment.
     */
    fun create(targetUserInfoId: String): Single<FollowerModel> {
        return BaseGraphql.apollo().flatMap { client ->
            Single.fromObservable(
                Rx2Apollo.from(
                    client.mutate(
                        FollowerCreateMutation
                            .builder()
                            .targetUserInfoId(targetUserInfoId)
                            .build()
                    )
                )
            )
        }.flatMap { res ->
            val followerModel =
                res.data()?.createFollower?.fragments?.followerFieldsFragment?.let { data ->
                    FollowerModel(data)
                }

            // A null at any step of the safe-call chain (no data, no createFollower, no fragment)
            // gives an error here, so subscribers never receive a null model.
            return@flatMap if (followerModel == null) {
                Single.error(Exception("Follower not exists"))
            } else {
                Single.just(followerModel)
            }
        }
    }

    /**
     * Mirrors create with the delete mutation and emits the removed record as a FollowerModel
     * built from followerFieldsFragment.
     */
    fun delete(targetUserInfoId: String): Single<FollowerModel> {
        return BaseGraphql.apollo().flatMap { client ->
            Single.fromObservable(
                Rx2Apollo.from(
                    client.mutate(
                        FollowerDeleteMutation
                            .builder()
                            .targetUserInfoId(targetUserInfoId)
                            .build()
                    )
                )
            )
        }.flatMap { res ->
            val followerModel =
                res.data()?.deleteFollower?.fragments?.followerFieldsFragment?.let { data ->
                    FollowerModel(data)
                }

            return@flatMap if (followerModel == null) {
                Single.error(Exception("Follower not exists"))
            } else {
                Single.just(followerModel)
            }
        }
    }

    /**
     * Queries isFollowerExists for the target user and emits the server's flag.
     */
    fun exists(targetUserInfoId: String): Single<Boolean> {
        return BaseGraphql.apollo().flatMap { client ->
            Single.fromObservable(
                Rx2Apollo.from(
                    client.query(
                        FollowerExistsQuery
                            .builder()
                            .targetUserInfoId(targetUserInfoId)
                            .build()
                    )
                )
            )
        }.flatMap { res ->
            val followerExists = res.data()?.isFollowerExists

            // Only a null flag is an error; false passes through as Single.just(false), so callers
            // must read the value to tell "not following" apart from a failed reply.
            return@flatMap if (followerExists == null) {
                Single.error(Exception("Follower not exists"))
            } else {
                Single.just(followerExists)
            }
        }
    }

    /**
     * Lists followers of the given target, passing page and limit straight to the query without
     * checking them, and builds each model from followerAllFieldsFragment, not the smaller
     * fragment used by create and delete.
     */
    fun find(targetUserInfoId: String, page: Int, limit: Int): Single<List<FollowerModel>> {
        return BaseGraphql.apollo().flatMap { client ->
            Single.fromObservable(
                Rx2Apollo.from(
                    client.query(
                        FollowerFindQuery
                            .builder()
                            .targetUserInfoId(targetUserInfoId)
                            .page(page)
                            .limit(limit)
                            .build()
                    )
                )
            )
        }.flatMap { res ->
            val result = res.data()

            return@flatMap if (result == null) {
                Single.error(Exception("Follower not exists"))
            } else {
                // findFollowers is read without a null check, so only a null data object leads to
                // the error branch; an empty list gives an empty result.
                Single.just(result.findFollowers.map {
                    FollowerModel(it.fragments.followerAllFieldsFragment)
                })
            }
        }
    }

    /**
     * Same as find but for the signed-in user's own followers, with the page size fixed at 20 so
     * the caller only picks the page.
     */
    fun findMyFollowers(page: Int): Single<List<FollowerModel>> {
        return BaseGraphql.apollo().flatMap { client ->
            Single.fromObservable(
                Rx2Apollo.from(
                    client.query(
                        FollowerFindMyQuery
                            .builder()
                            .page(page)
                            .limit(20)
                            .build()
                    )
                )
            )
        }.flatMap { res ->
            val result = res.data()

            return@flatMap if (result == null) {
                Single.error(Exception("Follower not exists"))
            } else {
                // Each entry of findMyFollowers maps one to one to a FollowerModel, so order and
                // count match the server reply.
                Single.just(result.findMyFollowers.map {
                    FollowerModel(it.fragments.followerAllFieldsFragment)
                })
            }
        }
    }
}
