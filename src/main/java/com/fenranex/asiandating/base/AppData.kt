/*
 * Exposes the server time and a Time built from it as RxJava Singles. getServerTimeAsync emits
 * serverTime when it is set, and otherwise asks the backend inside rxSingle. getTime emits the
 * cached Time, or maps the server time through ServerTimeToTimeMapper and caches the result.
 */
package com.fenranex.asiandating.base

import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import org.joda.time.DateTime

class AppData(private val backendManager: BackendManager) {

    private var serverTime: DateTime? = null

    private var time: Time? = null

    fun getServerTimeAsync(): Single<DateTime> {
        return if (serverTime != null) {
            Single.create { emitter ->
                emitter.onSuccess(serverTime!!)
            }
        } else {
            rxSingle {
                backendManager.backend().server.time()
            }
        }
    }

    fun getTime(): Single<Time> {
        return if (time != null) {
            Single.create { emitter ->
                emitter.onSuccess(time!!)
            }
        } else {
            // Time is cached only on success, so a failed call leaves it null and the next call
            // asks the backend again.
            getServerTimeAsync().flatMap(ServerTimeToTimeMapper()).doOnSuccess {
                this.time = it
            }
        }
    }

    /**
     * Used as the flatMap function: it wraps Time(serverTime) in a Single that succeeds at once.
     */
    private class ServerTimeToTimeMapper : (DateTime) -> Single<Time> {

        private fun mapToTimeSingle(serverTime: DateTime): Single<Time> {
            return Single.create { emitter ->
                emitter.onSuccess(Time(serverTime))
            }
        }

        override fun invoke(serverTime: DateTime): Single<Time> = mapToTimeSingle(serverTime)
    }
}
