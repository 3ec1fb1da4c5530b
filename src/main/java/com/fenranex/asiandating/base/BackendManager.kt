/*
 * Builds one BackendApp on first use and caches it. The GraphQL URL and locale come from string
 * resources, and the auth data from the logged-in user's session token and the installation id.
 * The auth data is read only at build time, so a changed session gives a client with new
 * credentials only after a call with rebuild = true.
 */
package com.fenranex.asiandating.base

import com.fenranex.asiandating.R
import com.fenranex.asiandating.models.User
import com.fenranex.asiandating.models.sharepreferences.InstallationSharePreferences
import com.fenranex.dating.backend.base.BackendApp
import com.fenranex.dating.backend.base.BackendBuilder
import com.fenranex.dating.backend.base.BackendConfigData
import com.fenranex.dating.backend.graphql.BackendAuthData

class BackendManager {

    private var backendApp: BackendApp? = null

    fun backend(rebuild: Boolean = false): BackendApp {
        if (backendApp == null || rebuild) {
            val sessionToken = User.loggedUser?.sessionToken
            // The installation id is used only when id() is non-null; otherwise the auth data gets
            // null.
            val installationId =
                if (InstallationSharePreferences.currentInstallation.id() != null)
                    InstallationSharePreferences.currentInstallation.installationId
                else null
            val auth = BackendAuthData(
                sessionToken,
                installationId
            )

            val configData = BackendConfigData(
                Application.instance.getString(R.string.locale),
                "com.fenranex.asiandating"
            )

            backendApp = BackendBuilder()
                .setGraphqlUrl(Application.instance.getString(R.string.backend_graphql_url))
                .setGraphqlAuthData(auth)
                .setConfigData(configData)
                .build()
        }
        // Safe after the block above, which assigns backendApp whenever it was null.
        return backendApp!!
    }
}
