/*
 * Holds one Report as a row of the reports list, created by bindItems.
 */
package com.fenranex.asiandating.views.user.reports.list

import androidx.compose.runtime.internal.StabilityInferred
import com.fenranex.asiandating.models.Report

@StabilityInferred(parameters = 0)
open class ReportsListItem(val report: Report)
