/*
 * Caches the app, language, portal, server time and a `Time` built from it in memory, fetching
 * each once through a Single and storing it when that Single succeeds. Later calls emit the stored
 * value without another lookup. The portal comes from the cached value first, then from the
 * installation's stored portal id, then from an app-plus-language query. If that query finds no
 * match, the app's default portal is used instead.
 */
package com.fenranex.asiandating.base

import com.parse.ParseException
import com.fenranex.asiandating.R
import com.fenranex.asiandating.models.App
import com.fenranex.asiandating.models.Language
import com.fenranex.asiandating.models.Portal
import com.fenranex.asiandating.models.sharepreferences.InstallationSharePreferences
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject
import java.util.Date

class OldAppData : KoinComponent {

    val backendManager: BackendManager by inject()

    companion object {
        val instance = OldAppData()
    }

    private var app: App? = null
    private var language: Language? = null
    private var portal: Portal? = null
    private var serverTime: Long? = null
    private var time: Time? = null

    /**
     * Server time and `Time` are not cleared here, so `getTime` keeps emitting the first fetched
     * value even after a flush.
     */
    fun flush() {
        app = null
        language = null
        portal = null
    }

    fun getAppAsync(): Single<App> {
        if (app != null) {
            // The cached value is read when the Single is subscribed, not when it is created.
            return Single.create { it.onSuccess(app!!) }
        } else {
            return App.findAppByAndroidIdentifierAsync("com.fenranex.asiandating")
                    .doOnSuccess {
                        app = it
                    }
        }
    }

    fun getLanguageAsync(): Single<Language> {
        if (language != null) {
            return Single.create { it.onSuccess(language!!) }
        } else {
            return Language.findAsync(Application.instance.getString(R.string.locale))
                    .doOnSuccess {
                        language = it
                    }
        }
    }

    fun getPortalAsync(): Single<Portal> {
        if (portal != null) {
            return Single.create { it.onSuccess(portal!!) }
        }

        // A null or empty stored id falls through to the app and language lookup below.
        val portalId = InstallationSharePreferences.currentInstallation.portalId
        if (portalId != null && portalId.isNotEmpty()) {
            return Portal.findByIdAsync(portalId).doOnSuccess { portal = it }
        }

        // These locals carry results across the chain, so the error handler can still reach the
        // app.
        var fetchedApp: App? = null
        var fetchedLanguage: Language? = null

        return getAppAsync().flatMap {
            fetchedApp = it
            getLanguageAsync()
        }.flatMap {
            fetchedLanguage = it
            Portal.findAsync(fetchedApp!!, fetchedLanguage!!)
        }.onErrorResumeNext {
            Single.create<Portal> { emitter ->
                val app = fetchedApp
                // Fall back to the app's default portal when no portal matches
                if (it is ParseException && it.code == ParseException.OBJECT_NOT_FOUND && app != null) {
                    emitter.onSuccess(app.defaultPortal)
                } else {
                    emitter.onError(it)
                }
            }
        }.doOnSuccess {
            portal = it
        }
    }

    fun getServerTimeAsync(): Single<Long> {
        if (serverTime != null) {
            return Single.create { it.onSuccess(serverTime!!) }
        } else {
            return rxSingle {
                val backend = backendManager.backend()
                val server = backend.server
                // Only the milliseconds value is kept and cached.
                server.time().millis
            }.doOnSuccess {
                serverTime = it
            }
        }
    }

    fun getTime(): Single<Time> {
        if (time != null) {
            return Single.create { it.onSuccess(time!!) }
        } else {
            // Derived from the cached server time, so both values describe the same moment.
            return getServerTimeAsync().flatMap {
                Single.create<Time> {emitter ->
                    emitter.onSuccess(Time(Date(it)))
                }
            }.doOnSuccess {
                time = it
            }
        }
    }
}
