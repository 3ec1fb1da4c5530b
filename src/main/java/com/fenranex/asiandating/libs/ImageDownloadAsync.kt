/*
 * Downloads a URL into the app cache directory with Fuel, naming the file by the MD5 of the URL so
 * that the same URL reuses a file already on disk. execute wraps download, which first looks for
 * that cached file and returns it at once. Otherwise it streams to the same path, posts percent
 * progress to the main looper, and reports the file or an error through downloadCallback. A failed
 * download deletes the partial file before the error is posted.
 */
package com.fenranex.asiandating.libs

import android.os.Handler
import android.util.Log
import com.github.kittinunf.fuel.Fuel
import com.fenranex.asiandating.base.Application
import java.io.File

class ImageDownloadAsync ( private val url: String ) {

    val fileName: String

    init {
        // Computed once per instance; equal URLs map to the same cache file name.
        fileName =  StringHelper.md5(url)
    }

    private fun findExistingFile(): File? {
        val destFile = File(Application.instance.cacheDir, fileName)
        Log.e("Err", "ExistingFile: ${destFile.absolutePath}")
        return if (destFile.exists()) destFile else null
    }

    private fun download(downloadCallback: (file: File?, exception: Exception?) -> Unit, progressCallback: (progress: Int) -> Unit) {
        if (findExistingFile() != null) {
            // A cache hit calls back synchronously on the caller's thread with no progress
            // updates.
            downloadCallback(findExistingFile()!!, null)
            return
        }
        val handler = Handler(Application.instance.mainLooper)
        var destFile: File? = null
        Fuel.download(url)
            .destination { _, _ ->
                destFile = File(Application.instance.cacheDir, fileName)
                destFile!!
            }
            .progress { readBytes, totalBytes ->
                val progress = readBytes.toFloat() / totalBytes.toFloat()
                handler.post {
                    progressCallback((progress * 100).toInt())
                }
            }
            .response { _, _, result ->
                val message = result.component2()
                if (message == null) {
                    downloadCallback(destFile!!, null)
                } else {
                    // Removes the partial file so findExistingFile will not later treat it as a
                    // cached copy.
                    destFile?.delete()
                    handler.post {
                        // Passes the wrapped cause when it is an Exception, otherwise the Fuel
                        // error itself.
                        downloadCallback(null, message.exception as? Exception ?: message)
                    }
                }
            }
    }

    fun execute(downloadCallback: (file: File?, exception: Exception?) -> Unit, progressCallback: (progress: Int) -> Unit) {
        // Exceptions thrown while starting the download are swallowed here, and neither callback
        // runs for them.
        try {
            download(downloadCallback, progressCallback)
        } catch (e: Exception) {

        }
    }

}
