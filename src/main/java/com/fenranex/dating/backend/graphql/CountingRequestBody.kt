/*
 * Wraps an OkHttp request body so that the bytes it writes are counted and reported to a Listener.
 * writeTo sends the delegate's output through a CountingSink, which passes on the running total
 * and the delegate's length.
 */
package com.fenranex.dating.backend.graphql

import java.io.IOException
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Sink
import okio.buffer

open class CountingRequestBody(
        protected var delegate: RequestBody,
        protected var listener: Listener
) : RequestBody() {

    protected inner class CountingSink(delegate: Sink?) : ForwardingSink(delegate!!) {

        private var bytesWritten = 0L

        @Throws(IOException::class)
        override fun write(source: Buffer, byteCount: Long) {
            super.write(source, byteCount)
            bytesWritten += byteCount
            // Reports after each forwarded write. The length is -1 when the delegate reports it as
            // unknown or throws IOException.
            this@CountingRequestBody.listener.onRequestProgress(bytesWritten, contentLength())
        }
    }

    private var countingSink: CountingSink? = null

    override fun contentLength(): Long {
        return try {
            this.delegate.contentLength()
        } catch (e: IOException) {
            e.printStackTrace()
            -1
        }

    }

    override fun contentType(): MediaType? {
        return this.delegate.contentType()
    }

    override fun writeTo(sink: BufferedSink) {
        // A new sink on each call starts bytesWritten again from zero if the body is written more
        // than once.
        countingSink = CountingSink(sink)
        val bufferedSink = countingSink!!.buffer()
        delegate!!.writeTo(bufferedSink)
        // Flushing pushes the buffered bytes through the counting sink, so the final chunk is
        // counted and reaches the real sink.
        bufferedSink.flush()
    }

    interface Listener {
        fun onRequestProgress(bytesWritten: Long, contentLength: Long)
    }
}
