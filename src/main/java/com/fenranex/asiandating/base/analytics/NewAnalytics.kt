package com.fenranex.asiandating.base.analytics

import com.fenranex.asiandating.base.BackendManager

/**
 * The analytics entry registered in Koin; it holds the backend it reports through.
 */
class NewAnalytics(val backendManager: BackendManager)
