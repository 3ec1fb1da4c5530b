/*
 * Holds an optional session token and installation id; either may be null.
 */
package com.fenranex.dating.backend.graphql

data class BackendAuthData (
        val sessionToken: String?,
        val installationId: String?
) {
    override fun toString(): String {
        return "BackendAuthData(sessionToken=$sessionToken, installationId=$installationId)"
    }

}
