package com.fenranex.ads.sdk.libs

import android.content.Context
import com.fenranex.ads.sdk.base.AdException
import com.fenranex.ads.sdk.base.UrlDataFetcher
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.IOException

/**
 * Downloads one image into the app's cache folder (a file per address, replaced on each download),
 * off the main thread. done gets the file or the error, on OkHttp's thread; progress gets the
 * percentage while the size is known.
 */
class ImageDownloadAsync(private val context: Context, private val url: String) {

    fun execute(done: (File?, Exception?) -> Unit, progress: (Int) -> Unit) {
        val request: Request
        // OkHttp rejects an address it cannot parse, and that error reaches done at once, on the
        // caller's thread.
        try {
            request = Request.Builder().url(url).build()
        } catch (e: Exception) {
            done(null, e)
            return
        }
        UrlDataFetcher.client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                done(null, e)
            }

            // OkHttp calls either this or onFailure. A failed save still reaches done, with a null
            // file, so done runs once per call.
            override fun onResponse(call: Call, response: Response) {
                var file: File? = null
                var error: Exception? = null
                try {
                    file = save(response, progress)
                } catch (e: Exception) {
                    error = e
                }
                done(file, error)
            }
        })
    }

    private fun save(response: Response, progress: (Int) -> Unit): File {
        // use closes the response on every path, including the throws below.
        response.use {
            val body = it.body()
            if (!it.isSuccessful || body == null) {
                throw AdException(it.code(), "$url: HTTP ${it.code()}")
            }
            val folder = File(context.cacheDir, "house-ads")
            // An existing folder is kept. If the folder cannot be made, createTempFile below
            // throws.
            folder.mkdirs()
            // Written aside then renamed, so two downloads of the same address never mix.
            val file = File(folder, Integer.toHexString(url.hashCode()))
            val partFile = File.createTempFile("download", ".part", folder)
            // contentLength is -1 when the size is unknown, and then no progress is reported.
            val total = body.contentLength()
            var written = 0L
            try {
                body.byteStream().use { input ->
                    partFile.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        while (true) {
                            val read = input.read(buffer)
                            if (read < 0) break
                            output.write(buffer, 0, read)
                            written += read
                            if (total > 0) {
                                // written * 100 is a Long, so large files do not overflow.
                                // Example: 4096 of 16384 bytes gives 25.
                                progress((written * 100 / total).toInt())
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Any read or write error removes the partial file before rethrowing, so no half
                // image is kept.
                partFile.delete()
                throw e
            }
            // On a failed rename the part file is removed and done gets the error.
            if (!partFile.renameTo(file)) {
                partFile.delete()
                throw AdException(0, "$url: cannot write ${file.path}")
            }
            return file
        }
    }
}
