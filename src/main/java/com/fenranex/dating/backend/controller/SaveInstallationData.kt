/*
 * Immutable data class for one app installation's details; installationId is the only required
 * field, and every other field may be null.
 */
package com.fenranex.dating.backend.controller

data class SaveInstallationData(
        val id: String?,
        val installationId: String,
        val appId: String?,
        val appIdentifier: String?,
        val appName: String?,
        val appVersion: String?,
        val deviceId: String?,
        val deviceToken: String?,
        val deviceType: String?,
        val localeIdentifier: String?,
        val portalId: String?,
        val pushType: String?,
        val rawReferrer: String?,
        val timeZone: String?,
        val userId: String?
)
