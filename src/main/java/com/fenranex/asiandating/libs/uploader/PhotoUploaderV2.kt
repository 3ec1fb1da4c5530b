/*
 * Turns a photo into two JPEG uploads to Parse: a copy of at most 800 px and a 250 px thumbnail.
 * The source is either a file, which is decoded, sized and passed to ImageUtils for rotation, or a
 * bitmap used as given. The thumbnail upload starts only after the first upload completes.
 * Progress from both is merged into one 0–100 stream of PhotoUploadedItem, and the last item
 * carries a PhotoUploaded with both files and their sizes. Every inner subscription is held in one
 * CompositeDisposable, which is disposed on cancel or completion; RxJava then disposes anything
 * added later at once, so each instance serves a single upload.
 */
package com.fenranex.asiandating.libs.uploader

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import com.parse.ParseException
import com.parse.ParseFile
import com.parse.SaveCallback
import com.fenranex.asiandating.base.Application
import com.fenranex.asiandating.libs.ImageUtils
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException

/**
 * Each instance is built around one source, a File or a Bitmap, and its upload() stream drives the
 * whole decode, scale and upload chain.
 */
class PhotoUploaderV2 {
    private val disposables = CompositeDisposable()

    companion object {
        // MAX_SIZE bounds both sides of the first upload and of the decode step, and
        // THUMBNAIL_SIZE bounds the thumbnail; JPEG_QUALITY is the 0–100 quality passed to
        // Bitmap.compress.
        private const val MAX_SIZE = 800
        private const val JPEG_QUALITY = 80
        private const val THUMBNAIL_SIZE = 250

        // Keeps the aspect ratio while fitting the longer side to the bound, and leaves images
        // that already fit unchanged. For example, a 1600x1200 image with bounds 800x800 gives 800
        // and 1200*(800/1600)=600.
        private fun computeScaledSize(bitmap: Bitmap, maxWidth: Int, maxHeight: Int): Array<Int> {
            val wf: Int
            val hf: Int

            if (bitmap.width > maxWidth || bitmap.height > maxHeight) {
                if (bitmap.width > bitmap.height) {
                    wf = maxWidth
                    hf = (bitmap.height.toFloat() * (maxWidth.toFloat() / bitmap.width.toFloat())).toInt()
                } else {
                    hf = maxWidth
                    wf = (bitmap.width.toFloat() * (maxHeight.toFloat() / bitmap.height.toFloat())).toInt()
                }
            } else {
                wf = bitmap.width
                hf = bitmap.height
            }
            return arrayOf(wf, hf)
        }

        fun compressToByteArrayInputStream(file: File, maxWidth: Int, maxHeight: Int): ImageScaled {
            // Loads the file through BitmapDrawable using the application's resources, then
            // applies the bitmap overload below.
            val drawable = BitmapDrawable(Application.instance.applicationContext.resources, file.absolutePath)
            return compressToByteArrayInputStream(drawable.bitmap, maxWidth, maxHeight)
        }

        // Uses the same fit-to-bounds sizing as computeScaledSize, then JPEG-encodes the filtered,
        // scaled bitmap into memory. A null bitmap throws at the !! check. The returned stream is
        // at position 0 and comes with the scaled size.
        fun compressToByteArrayInputStream(bitmap: Bitmap?, maxWidth: Int, maxHeight: Int): ImageScaled {
            val wf:Int
            val hf:Int

            if (bitmap!!.width > maxWidth || bitmap.height > maxHeight) {
                if (bitmap.width > bitmap.height) {
                    wf = maxWidth
                    hf = (bitmap.height.toFloat() * (maxWidth.toFloat() / bitmap.width.toFloat())).toInt()
                } else {
                    hf = maxWidth
                    wf = (bitmap.width.toFloat() * (maxHeight.toFloat() / bitmap.height.toFloat())).toInt()
                }
            } else {
                wf = bitmap.width
                hf = bitmap.height
            }
            val scaled = Bitmap.createScaledBitmap(bitmap, wf, hf, true)


            val baos = ByteArrayOutputStream()
            scaled.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, baos)
            val array = baos.toByteArray()
            return ImageScaled(ByteArrayInputStream(array), scaled.width, scaled.height)
        }
    }

    /**
     * Defaults to FILE, so only the bitmap constructor has to switch it.
     */
    private var sourceType: SourceType = SourceType.FILE
    private var bitmap: Bitmap? = null
    private var file: File? = null

    constructor(file: File) {
        this.file = file
    }

    constructor(bitmap: Bitmap) {
        this.bitmap = bitmap
        sourceType = SourceType.BITMAP
    }

    fun upload(): Observable<PhotoUploadedItem> {
        return Observable.create { emitter ->
            emitter.setCancellable { disposeUploads() }
            startUpload(emitter)
        }
    }

    private fun startUpload(emitter: ObservableEmitter<PhotoUploadedItem>) {
        disposables.add(
                scaleBitmapSingle(MAX_SIZE, MAX_SIZE)
                        .toObservable()
                        .subscribeOn(Schedulers.computation())
                        .flatMap { bitmap -> uploadBitmap(bitmap) }
                        .doOnComplete {
                            disposeUploads()
                        }
                        .subscribe({
                            // Only the final item from uploadBitmap carries a result; all earlier
                            // items just forward their percent.
                            if (it.result != null) {
                                emitter.onNext(PhotoUploadedItem(100, it.result))
                                emitter.onComplete()
                            } else {
                                emitter.onNext(PhotoUploadedItem(it.percent, null))
                            }
                        },
                                {
                                    emitter.onError(it)
                                    emitter.onComplete()
                                })
        )
    }

    private fun disposeUploads() {
        disposables.dispose()
    }

    /**
     * Produces progress items with null scaled and parseFile while saving. After a successful save
     * it emits one final item with the scaled image and the ParseFile, then completes.
     */
    private fun createScaledUpload(name: String, scaledWidth: Int, scaledHeight: Int, bitmap: Bitmap):
            Observable<ParseFileItem> {
        return Observable.create { emitter ->
            val scaled = compressToByteArrayInputStream(bitmap, scaledWidth, scaledHeight)
            try {
                // For a ByteArrayInputStream, available() is the number of unread bytes, so this
                // array takes the whole JPEG. The stream is then at its end, and later code reads
                // only the width and height from the ImageScaled.
                val array = ByteArray(scaled.byteArrayInputStream.available())
                scaled.byteArrayInputStream.read(array)
                val upload = ParseFile("$name.jpg", array, "image/jpg")
                // The trailing lambda is the Parse progress callback and receives 0–100.
                upload.saveInBackground(SaveCallback { exception ->
                    if (exception != null) {
                        emitter.tryOnError(exception)
                    } else {
                        emitter.onNext(ParseFileItem(100, scaled, upload))
                    }
                    emitter.onComplete()
                }) {
                    emitter.onNext(ParseFileItem(it, null, null))
                }
            } catch (e: IOException) {
                emitter.onError(e)
                emitter.onComplete()
            }
        }
    }


    private fun scaleBitmapSingle(maxWidth: Int, maxHeight: Int): Single<Bitmap> {
        return Single.create<Bitmap> { emitter ->
            decodeAndScale(maxWidth, maxHeight, emitter)
        }
    }

    /**
     * In the FILE branch, the full decode is only used to measure the image. ImageUtils then
     * produces the bitmap at the computed size. The BITMAP branch passes the bitmap unchanged,
     * because createScaledUpload scales it to each target anyway. Any exception, including one
     * from a !! on a missing source, goes to onError.
     */
    private fun decodeAndScale(maxWidth: Int, maxHeight: Int, emitter: SingleEmitter<Bitmap>) {
        try {
            if (sourceType === SourceType.FILE){
                val file = file!!
                val decoded = BitmapFactory.decodeFile(file.absolutePath)
                val scaledSize = computeScaledSize(decoded, maxWidth, maxHeight)
                val scaled = ImageUtils.rotateBitmapIfNeededAndCompress(file, scaledSize[0], scaledSize[1])
                emitter.onSuccess(scaled)
            } else {
                val bitmap = bitmap!!
                emitter.onSuccess(bitmap)
            }
        } catch (exception: Exception) {
            emitter.onError(exception)
        }
    }

    // The original upload reports 0-50 % of the progress, the thumbnail upload 50-100 %.
    internal fun uploadBitmap(bitmap: Bitmap): Observable<PhotoUploadedItem> {
        return Observable.create({ emitter ->
            var original: ParseFileItem? = null
            var thumbnailUpload: ParseFileItem? = null

            disposables.add(createScaledUpload("original", MAX_SIZE, MAX_SIZE, bitmap)
                    .subscribeOn(Schedulers.computation())
                    .doOnComplete {
                        // Runs only when the first upload completes normally, since an error skips
                        // doOnComplete. This keeps the two uploads in strict sequence.
                        disposables.add(createScaledUpload("thumbnail", THUMBNAIL_SIZE, THUMBNAIL_SIZE, bitmap)
                                .subscribeOn(Schedulers.computation())
                                .subscribe({
                                    val scaled = it.scaled
                                    if (scaled != null) {
                                        thumbnailUpload = it
                                        // Getting here with original still null means the first
                                        // stream completed without emitting its final item.
                                        if (original != null) {
                                            val originalScaled = original!!.scaled!!
                                            val originalFile = original!!.parseFile
                                            val thumbnailFile = thumbnailUpload!!.parseFile
                                            val photoUploaded = PhotoUploaded(originalFile, originalScaled.width, originalScaled.height,
                                                    thumbnailFile, scaled.width, scaled.height)
                                            emitter.onNext(PhotoUploadedItem(100, photoUploaded))
                                            emitter.onComplete()
                                        } else {
                                            emitter.onError(Exception("original or thumbnail parse item is null"))
                                            emitter.onComplete()
                                        }
                                    } else {
                                        // Maps thumbnail progress into the upper half, so 40 %
                                        // becomes 40/2+50 = 70.
                                        emitter.onNext(PhotoUploadedItem(it.percent / 2 + 50, null))
                                    }
                                },
                                        {
                                            emitter.onError(it)
                                            emitter.onComplete()
                                        }))
                    }.subscribe({
                        if (it.scaled == null) {
                            // Integer division halves the first upload's progress, so 45 % becomes
                            // 22.
                            emitter.onNext(PhotoUploadedItem(it.percent / 2, null))
                        } else {
                            original = it
                        }
                    },
                            {
                                emitter.onError(it)
                                emitter.onComplete()
                            }))
        })
    }

    /**
     * percent runs from 0 to 100, and result is non-null only on the last item of a successful
     * upload.
     */
    class PhotoUploadedItem(val percent: Int, val result: PhotoUploaded?)

    /**
     * Progress items carry only percent. The final item of createScaledUpload fills scaled and
     * parseFile.
     */
    class ParseFileItem(val percent: Int, val scaled: ImageScaled?, val parseFile: ParseFile?)

    class ImageScaled(val byteArrayInputStream: ByteArrayInputStream, val width: Int, val height: Int)

    class PhotoUploaded(val original: ParseFile?, val originalWidth: Int, val originalHeight: Int,
                        val thumbnail: ParseFile?, val thumbnailWidth: Int, val thumbnailHeight: Int)

    interface ParseFileCallback {
        fun progress(percent: Int)

        fun done(file: ParseFile?, width: Int, height: Int, e: ParseException?)
    }

    interface RotateCallback {
        fun success(bitmap: Bitmap?, e: ParseException?)
    }

    interface PhotoUploadedCallback {
        fun progress(percent: Int)

        fun onError(e: ParseException?)

        fun done(original: ParseFile?, originalWidth: Int, originalHeight: Int, thumbnail: ParseFile?, thumbnailWidth: Int, thumbnailHeight: Int)
    }

    /**
     * Chooses the branch in decodeAndScale and is set once by the constructor used.
     */
    private enum class SourceType {
        FILE,
        BITMAP
    }
}
