/*
 * Turns a source image file into a downscaled PNG. compress decodes the file to learn its size and
 * works out target bounds. It hands those bounds to ImageUtils to rotate and compress the image,
 * then flatMaps the resulting bitmap into a writer that saves it under a random name. Both steps
 * run inside Single.create, so no work happens until something subscribes, and any exception
 * reaches the subscriber through onError.
 */
package com.fenranex.asiandating.libs.uploader

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.fenranex.asiandating.base.Application
import com.fenranex.asiandating.libs.ImageUtils
import io.reactivex.Single
import io.reactivex.SingleSource
import java.io.File
import java.io.FileOutputStream
import java.util.UUID

/**
 * Compresses an image to a PNG in the app's external cache dir,
 * scaled to fit within maxWidth x maxHeight.
 */
class PhotoUploaderV3(private val file: File) {

    /**
     * Scales only when either side exceeds its limit. The longer side is fitted to its bound and
     * the aspect ratio is kept. For example, 4000x3000 with limits of 1000x1000 gives a ratio of
     * 0.25 and a result of 1000x750. Square images take the height branch.
     */
    private fun computeScaledSize(bitmap: Bitmap, maxWidth: Int, maxHeight: Int): Array<Int> {
        var width: Int
        var height: Int
        if (bitmap.width > maxWidth || bitmap.height > maxHeight) {
            if (bitmap.width > bitmap.height) {
                val ratio = maxWidth / bitmap.width.toFloat()

                width = maxWidth
                height = (bitmap.height * ratio).toInt()
            } else {
                val ratio = maxHeight / bitmap.height.toFloat()

                width = (bitmap.width * ratio).toInt()
                height = maxHeight
            }
        } else {
            width = bitmap.width
            height = bitmap.height
        }
        return arrayOf(width, height)
    }

    private fun createCompressSingle(maxWidth: Int, maxHeight: Int): Single<Bitmap> {
        return Single.create<Bitmap> {
            try {
                // If the image cannot be read, decodeFile yields null and the size computation
                // then throws. The catch block passes that exception to onError.
                val bitmap = BitmapFactory.decodeFile(file.absolutePath)
                val boundaries = computeScaledSize(bitmap, maxWidth, maxHeight)
                it.onSuccess(ImageUtils.rotateBitmapIfNeededAndCompress(this.file, boundaries[0], boundaries[1]))
            } catch (e: Exception) {
                it.onError(e)
            }
        }
    }

    fun compress(maxWidth: Int, maxHeight: Int): Single<File> {
        return createCompressSingle(maxWidth, maxHeight).flatMap(PngCacheWriter.instance)
    }

    private class PngCacheWriter : (Bitmap) -> SingleSource<File> {

        companion object {
            val instance = PngCacheWriter()
        }

        override fun invoke(bitmap: Bitmap): SingleSource<File> {
            return createWriteSingle(bitmap)
        }

        /**
         * Each call writes a new file named with a random UUID. The quality value of 80 is ignored
         * because PNG is lossless.
         */
        fun createWriteSingle(bitmap: Bitmap): Single<File> {
            return Single.create {
                try {
                    val photoFile = File(
                        Application.instance.externalCacheDir,
                        UUID.randomUUID().toString() + ".png"
                    )
                    val out =
                        FileOutputStream(photoFile)
                    bitmap.compress(Bitmap.CompressFormat.PNG, 80, out)
                    out.close()
                    it.onSuccess(photoFile)
                } catch (e: Exception) {
                    it.onError(e)
                }
            }
        }
    }
}
