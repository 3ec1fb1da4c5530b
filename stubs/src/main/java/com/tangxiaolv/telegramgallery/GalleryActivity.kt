// Stand-in for TelegramGallery's com.tangxiaolv.telegramgallery.GalleryActivity (not served by any registry): only the members this app calls.
package com.tangxiaolv.telegramgallery

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.MimeTypeMap
import java.io.File

/**
 * Lets the system picker choose images, copies each one to a cache file, and returns their paths
 * as the "PHOTOS" string list. Must be declared in the app's manifest.
 */
class GalleryActivity : Activity() {

    @Suppress("DEPRECATION")
    private val config: GalleryConfig
        get() = intent.getSerializableExtra(EXTRA_CONFIG) as? GalleryConfig ?: GalleryConfig.Build().build()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return // the picker is already open
        val pick = Intent(Intent.ACTION_GET_CONTENT)
            .setType("image/*")
            .addCategory(Intent.CATEGORY_OPENABLE)
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, !config.singlePhoto && config.limitPickPhoto > 1)
        startActivityForResult(pick, PICK_REQUEST)
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != PICK_REQUEST) return
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED)
            finish()
            return
        }
        val config = config
        val picked = ArrayList<Uri>()
        val clip = data.clipData
        if (clip != null) {
            for (i in 0 until clip.itemCount) picked += clip.getItemAt(i).uri
        } else {
            data.data?.let { picked += it }
        }
        val uris = picked
            .filter { contentResolver.getType(it) !in config.filterMimeTypes }
            .take(if (config.singlePhoto) 1 else config.limitPickPhoto)
        Thread {
            val paths = ArrayList(uris.mapIndexedNotNull { index, uri -> copyToCache(uri, index) })
            runOnUiThread {
                setResult(RESULT_OK, Intent().putStringArrayListExtra(EXTRA_PHOTOS, paths))
                finish()
            }
        }.start()
    }

    /** Copies the content to a new file under the cache dir; null when it can't be read. */
    private fun copyToCache(uri: Uri, index: Int): String? = try {
        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(contentResolver.getType(uri)) ?: "jpg"
        val dir = File(cacheDir, "gallery").apply { mkdirs() }
        val file = File(dir, "photo_${System.currentTimeMillis()}_$index.$extension")
        contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        file.absolutePath
    } catch (e: Exception) {
        null
    }

    companion object {
        private const val EXTRA_CONFIG = "GALLERY_CONFIG"
        private const val EXTRA_PHOTOS = "PHOTOS"
        private const val PICK_REQUEST = 1

        @JvmStatic
        fun openActivity(activity: Activity, requestCode: Int, config: GalleryConfig) {
            val intent = Intent(activity, GalleryActivity::class.java).putExtra(EXTRA_CONFIG, config)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
