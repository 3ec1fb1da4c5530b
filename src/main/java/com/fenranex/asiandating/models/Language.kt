/*
 * Parse model for a language row, looked up by its code. Lookups check the local datastore first
 * and fall back to the server. find reports a local hit at once and still refreshes from the
 * server in the background; on a local miss or error, the server result goes to the callback
 * instead. Each successful server lookup is pinned so that later local queries can find it.
 * findAsync returns a Single and contacts the server only when the local query fails.
 */
package com.fenranex.asiandating.models

import com.parse.GetCallback
import com.parse.ParseClassName
import com.parse.ParseException
import com.parse.ParseObject
import com.parse.ParseQuery
import io.reactivex.Single
import rx.bolts2.RxTask

@ParseClassName("Language")
class Language : ParseObject() {

    /**
     * Both getters read the Parse fields named by FIELD_CODE and FIELD_NAME.
     */
    val code: String
        get() {
            return this.getString(FIELD_CODE)
        }

    val name: String
        get() {
            return this.getString(FIELD_NAME)
        }

    companion object {
        val FIELD_NAME = "name"
        val FIELD_CODE = "code"

        /**
         * Example: a language pinned earlier is found locally and delivered with a null error. A
         * remote lookup with no callback then runs only to pin the fresh copy.
         */
        private fun onFindCallback(
                callback: GetCallback<Language?>,
                code: String,
                language: Language?,
                e: ParseException?
        ) {
            if (e == null) {
                callback.done(language, null)
                findRemotely2(code, null)
            } else {
                findRemotely2(code, callback)
            }
        }

        private fun findRemotely2(code: String, callback: GetCallback<Language?>?) {
            ParseQuery.getQuery(Language::class.java).whereEqualTo(FIELD_CODE, code)
                    .getFirstInBackground { language: Language?, e: ParseException? ->
                        notifyFound(
                                callback,
                                language,
                                e
                        )
                    }
        }

        /**
         * The callback is null during the background refresh, so only the pin happens then. The
         * pin runs only when the query reported no error.
         */
        private fun notifyFound(callback: GetCallback<Language?>?, language: Language?, e: ParseException?) {
            callback?.done(language, e)
            if (e == null) {
                language!!.pinInBackground()
            }
        }

        fun find(code: String, callback: GetCallback<Language?>) {
            val query = ParseQuery.getQuery(Language::class.java)
            query.whereEqualTo(FIELD_CODE, code)
            // fromLocalDatastore limits the query to pinned objects, so this step never goes to
            // the network.
            query.fromLocalDatastore()
            query.getFirstInBackground { language: Language?, e: ParseException? ->
                onFindCallback(callback, code, language, e)
            }
        }

        fun findAsync(code: String): Single<Language> {
            // Kept as a lambda so the remote query is built only when the local lookup fails.
            val findRemotely = {
                RxTask.single(ParseQuery.getQuery(Language::class.java).whereEqualTo(FIELD_CODE, code)
                    .getFirstInBackground()).doOnSuccess{
                        it.pinInBackground()
                    }
            }
            val source = RxTask.single(
                ParseQuery.getQuery(Language::class.java).whereEqualTo(FIELD_CODE, code)
                    .fromLocalDatastore()
                    .getFirstInBackground())
            // Any error from the local query switches to the remote query. An error from the
            // remote query reaches the subscriber.
            return source
                .onErrorResumeNext { _ ->
                    return@onErrorResumeNext findRemotely()
                }
        }
    }
}
