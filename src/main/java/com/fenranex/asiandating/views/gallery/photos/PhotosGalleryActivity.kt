package com.fenranex.asiandating.views.gallery.photos

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.fenranex.asiandating.base.BaseActivity
import com.fenranex.asiandating.base.cloud.PhotoController
import com.fenranex.asiandating.base.cloud.UserInfoController
import com.fenranex.asiandating.databinding.ContentPhotosGalleryBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Full-screen profile photos of the user with the given user id, opened at the given photo (or
 * at the first one). The user's UserInfo id is looked up first; the next page is fetched when
 * the last photo is reached.
 */
class PhotosGalleryActivity : BaseActivity() {

    companion object {
        private const val EXTRA_USER_ID = "userId"
        private const val EXTRA_PHOTO_ID = "photoId"

        fun openProfilePhotos(activity: BaseActivity, userId: String, photoId: String?) {
            val intent = Intent(activity, PhotosGalleryActivity::class.java)
            intent.putExtra(EXTRA_USER_ID, userId)
            intent.putExtra(EXTRA_PHOTO_ID, photoId)
            activity.startActivity(intent)
        }
    }

    private lateinit var binding: ContentPhotosGalleryBinding
    private lateinit var adapter: PhotosGalleryPagerAdapter
    /**
     * Null until the lookup in onCreate succeeds; loadNextPage does nothing until then.
     */
    private var userInfoId: String? = null
    private var nextPage = 0
    private var loading = false
    private var finished = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ContentPhotosGalleryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = ""

        adapter = PhotosGalleryPagerAdapter(supportFragmentManager)
        binding.photosViewPager.adapter = adapter
        binding.photosViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                updateTitle()
                // Reaching the last photo asks for more; repeat calls are no-ops while loading or
                // finished.
                if (position == adapter.count - 1) loadNextPage()
            }
        })

        // Photos are read by UserInfo id, so the user id from the extra is resolved first.
        addDisposable(
            UserInfoController.getUserInfoId(intent.getStringExtra(EXTRA_USER_ID) ?: "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    userInfoId = it
                    loadNextPage()
                }, {
                    // Without a UserInfo id no page can be fetched, so the empty state shows at
                    // once.
                    showNoPhotos()
                })
        )
    }

    private fun loadNextPage() {
        val id = userInfoId
        // Covers the lookup not having finished yet, a fetch already running, and the end having
        // been reached.
        if (id == null || loading || finished) return
        loading = true
        // Captured so the callbacks act on the requested page even if nextPage changes meanwhile.
        val page = nextPage
        addDisposable(
            PhotoController.findDiscoveryUserProfilePhotos(id, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ photos ->
                    loading = false
                    binding.progressBar.visibility = View.GONE
                    // An empty page ends paging; nextPage still advances.
                    if (photos.isEmpty()) finished = true
                    nextPage = page + 1
                    adapter.addPhotos(photos)
                    if (page == 0) showFirstPhoto()
                    updateTitle()
                }, {
                    loading = false
                    // Only a failed first page shows the empty state. Clearing loading lets a
                    // later page retry.
                    if (page == 0) showNoPhotos()
                })
        )
    }

    private fun showNoPhotos() {
        binding.progressBar.visibility = View.GONE
        binding.welcomeTextView.visibility = View.VISIBLE
    }

    private fun showFirstPhoto() {
        if (adapter.count == 0) {
            showNoPhotos()
            return
        }
        val photoId = intent.getStringExtra(EXTRA_PHOTO_ID)
        val position = adapter.photos.indexOfFirst { it.id == photoId }
        // A missing or unmatched photo id gives -1, coerced to the first photo; false skips the
        // scroll animation.
        binding.photosViewPager.setCurrentItem(position.coerceAtLeast(0), false)
    }

    private fun updateTitle() {
        if (adapter.count > 0) {
            // currentItem is 0-based: the third of 8 photos reads "3 / 8".
            supportActionBar?.title = "${binding.photosViewPager.currentItem + 1} / ${adapter.count}"
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
