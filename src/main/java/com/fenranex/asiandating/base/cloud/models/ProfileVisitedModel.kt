/*
 * Links a visit id to an optional visit time and DiscoveryUser.
 */
package com.fenranex.asiandating.base.cloud.models

import java.util.Date

class ProfileVisitedModel(var id: String) {
    var lastVisitAt: Date? = null
    var discoveryUser: DiscoveryUser? = null
}
