package com.fenranex.ads.sdk.base

import com.fenranex.ads.sdk.Ads
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * Posts a form to one path of the ad server and hands the body of a 2xx answer to onResult, on
 * OkHttp's thread. Every form carries the host app's package name as appId.
 */
abstract class UrlDataFetcher(private val path: String) {

    /**
     * Built when the fetcher is constructed, so Ads.initialize must already have run; subclasses
     * add their fields before execute().
     */
    protected val requestBodyBuilder: FormBody.Builder = FormBody.Builder()
        .add("appId", Ads.instance!!.context.packageName)

    protected abstract fun onResult(result: String?, e: AdException?)

    fun execute() {
        val request: Request
        // A malformed server address makes the builder throw; that error reaches onResult on the
        // calling thread, not OkHttp's.
        try {
            request = Request.Builder()
                .url(Ads.instance!!.serverUrl + path)
                .post(requestBodyBuilder.build())
                .build()
        } catch (e: Exception) {
            onResult(null, AdException(e))
            return
        }
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                onResult(null, AdException(e))
            }

            override fun onResponse(call: Call, response: Response) {
                var body: String? = null
                var error: AdException? = null
                try {
                    response.use {
                        // The body is read before the status check so an error answer's text goes
                        // into the message.
                        body = it.body()?.string()
                        if (!it.isSuccessful) {
                            error = AdException(it.code(), "$path: HTTP ${it.code()} $body")
                        }
                    }
                } catch (e: Exception) {
                    error = AdException(e)
                }
                if (error != null) {
                    onResult(null, error)
                } else {
                    onResult(body, null)
                }
            }
        })
    }

    companion object {
        /**
         * One client shared by every fetcher, so all requests share its connection pool and
         * threads.
         */
        val client = OkHttpClient()
    }
}
