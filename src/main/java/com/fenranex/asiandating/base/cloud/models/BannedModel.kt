/*
 * Wraps a GraphQL banned-record fragment and keeps only its id, copied once when the object is
 * built.
 */
package com.fenranex.asiandating.base.cloud.models

import androidx.compose.runtime.internal.StabilityInferred
import com.fenranex.asiandating.graphql.fragment.BannedAllFieldsFragment

@StabilityInferred(parameters = 0)
class BannedModel(data: BannedAllFieldsFragment) {

    val id: String = data.id
}
