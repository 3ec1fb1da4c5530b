/*
 * Starts one download per map entry as soon as it is constructed, and reports a single outcome to
 * the listener. Each successful download goes through the synchronized addDownloadedElement, which
 * stores the file and calls success once the number of stored files equals the number of entries.
 * The first download error instead calls done with a null result and an AdException. The shared
 * mFinished flag blocks any later results after either path has fired.
 */
package com.fenranex.ads.sdk.libs

import com.fenranex.ads.sdk.Ads
import com.fenranex.ads.sdk.base.AdException
import java.io.File

class MultiFileLoader(items: HashMap<String, String>, private val mListener: MultiImageLoaderListener) {

    interface MultiImageLoaderListener {
        fun done(result: MultiImageLoaderResult?, e: AdException?)
    }

    companion object {
        private const val CLASS_NAME = "MultiImageLoader"
        private const val METHOD_DOWNLOAD = "download"
    }

    private var mItems = HashMap<String, String>()
    private val mResult = MultiImageLoaderResult()

    // Set once the listener has been notified, so later results are ignored
    private var mFinished = false

    init {
        mItems = items
        for ((key, value) in mItems) {
            download(key, value)
        }
    }

    @Synchronized
    private fun addDownloadedElement(key: String, file: File?) {
        if (!mFinished) {
            mResult.add(key, file)
            // Only non-null files are counted, so a null file or null url adds nothing toward this
            // total.
            if (mResult.count() == mItems.size) {
                mFinished = true
                success()
            }
        }
    }

    private fun download(key: String, url: String?) {
        if (url == null) {
            addDownloadedElement(key, null)
        } else {
            val context = Ads.getInstance()!!.context
            val imageDownloadAsync = ImageDownloadAsync(context, url)
            imageDownloadAsync.execute({ file, error ->
                if (error == null) {
                    addDownloadedElement(key, file)
                } else {
                    error(error)
                }
            }, {

            })
        }
    }

    @Synchronized
    private fun error(error: Exception) {
        if (!mFinished) {
            mFinished = true
            var message = "MultiImageLoader error"
            try {
                // A null message makes the !! throw, and the catch keeps the default text.
                message = error.message!!
            } catch (e: Exception) {
            }
            // The class name, method name and message are joined with no separator.
            mListener.done(null, AdException(0, CLASS_NAME + METHOD_DOWNLOAD + message))
        }
    }

    @Synchronized
    private fun success() {
        mListener.done(mResult, null)
    }

    inner class MultiImageLoaderResult {
        private val mDownloadedItems = HashMap<String, File>()
        fun count(): Int {
            return mDownloadedItems.size
        }

        /**
         * Null files are not stored, so get returns null for their keys.
         */
        fun add(key: String, file: File?) {
            if (file != null) {
                mDownloadedItems[key] = file
            }
        }

        operator fun get(key: String): File? {
            return mDownloadedItems[key]
        }
    }
}
