/*
 * Sends form-encoded POST requests to one endpoint and returns the results as RxJava Singles. The
 * endpoint is a base URL string resource plus the path a subclass passes in. post builds the form
 * body, and call2 runs it on a lazily created OkHttpClient, turning unsuccessful responses into
 * errors. post then reads the body as a String. Subclasses can chain getIdFromData to take the
 * "id" field from the JSON reply.
 */
package com.fenranex.asiandating.rest

import com.fenranex.asiandating.R
import com.fenranex.asiandating.base.Application
import io.reactivex.Single
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

open class RestService(path: String){
    /**
     * This is resolved once, at construction, so Application.instance must already be set when a
     * subclass is created.
     */
    private val endpointUrl = Application.instance.getString(R.string.rest_service_url) + path
    private val lazyClient by lazy { OkHttpClient() }

    private fun buildFormBody(body: HashMap<String,String>): FormBody {
        return FormBody.Builder().apply {
            for ((key, value) in body.entries)
                add(key, value)
        }.build()
    }

    fun post(body: HashMap<String,String>): Single<String> {
        val formBody = buildFormBody(body)
        val request = Request.Builder().url(endpointUrl).post(formBody).build()
        return call2(request).flatMap { response ->
            val content = response.body()?.string()
            if (content == null) Single.error<String>(Exception("Response is null")) else Single.just<String>(content)
        }
    }

    private fun call2(request: Request): Single<Response> {
        // Defer runs the blocking execute only on subscription, on the subscriber's thread; a
        // non-2xx status becomes an error carrying the status message.
        return Single.defer<Response> {
            try {
                val response = client2.newCall(request).execute()
                if (response.isSuccessful) {
                    Single.just<Response>(response)
                } else {
                    Single.error<Response>(Exception(response.message()))
                }
            } catch (exception: IOException) {
                Single.error<Response>(exception)
            } catch (error: Exception) {
                Single.error<Response>(error)
            }
        }
    }

    protected fun getIdFromData(data: String): Single<String> {
        return try {
            // getString throws JSONException when "id" is missing, and the catch below turns that
            // into an error Single.
            val idString = JSONObject(data).getString("id")
            if (idString == null) {
                Single.error<String>(Exception("Id is null"))
            } else Single.just<String>(idString)
        } catch (e: JSONException) {
            Single.error<String>(e)
        } catch (e: Exception) {
            Single.error<String>(e)
        }
    }

    private val client2: OkHttpClient
    get(){
        return lazyClient
    }
}
