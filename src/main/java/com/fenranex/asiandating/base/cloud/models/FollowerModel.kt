/*
 * Builds a follower record from either of two GraphQL fragments, parsing the ISO createdAt string
 * into a Date. Only the full fragment can supply a DiscoveryUser, which DiscoveryController
 * converts. Otherwise discoveryUser stays null.
 */
package com.fenranex.asiandating.base.cloud.models

import androidx.compose.runtime.internal.StabilityInferred
import com.fenranex.asiandating.base.cloud.DiscoveryController
import com.fenranex.asiandating.graphql.fragment.FollowerAllFieldsFragment
import com.fenranex.asiandating.graphql.fragment.FollowerFieldsFragment
import com.fenranex.asiandating.inlines.dateFromISOString
import java.util.Date

@StabilityInferred(parameters = 0)
class FollowerModel {

    lateinit var id:String
    lateinit var createdAt: Date

    var discoveryUser:DiscoveryUser ?= null

    constructor(data: FollowerFieldsFragment) {
        id = data.id
        createdAt = dateFromISOString(data.createdAt)
    }

    constructor(data: FollowerAllFieldsFragment) {
        id = data.id
        createdAt = dateFromISOString(data.createdAt)
        // Each step of this chain may be null. If any step is null, discoveryUser is left unset.
        data.discoveryUser?.fragments?.discoveryUserFieldsFragment?.let {
            discoveryUser = DiscoveryController.fragmentToDiscoveryUser(it)
        }
    }
}
