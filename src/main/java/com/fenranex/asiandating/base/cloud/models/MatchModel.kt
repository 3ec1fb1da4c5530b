/*
 * Holds a match's id. The user summary and the match, update and creation times are set
 * afterwards.
 */
package com.fenranex.asiandating.base.cloud.models

import androidx.compose.runtime.internal.StabilityInferred
import java.util.Date

@StabilityInferred(parameters = 0)
class MatchModel(var id: String) {

    var discoveryUser: DiscoveryUser? = null

    var matchesAt: Date? = null
    var updatedAt: Date? = null
    var createdAt: Date? = null

}
