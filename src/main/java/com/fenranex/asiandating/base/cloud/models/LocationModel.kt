/*
 * Keeps the whole location fragment and parses its ISO updatedAt string into a Date once, when the
 * object is built.
 */
package com.fenranex.asiandating.base.cloud.models

import androidx.compose.runtime.internal.StabilityInferred
import com.fenranex.asiandating.graphql.fragment.LocationFieldsFragment
import com.fenranex.asiandating.inlines.dateFromISOString
import java.util.Date

@StabilityInferred(parameters = 0)
class LocationModel(val data: LocationFieldsFragment) {

    var updatedAt: Date? = dateFromISOString(data.updatedAt)
}
