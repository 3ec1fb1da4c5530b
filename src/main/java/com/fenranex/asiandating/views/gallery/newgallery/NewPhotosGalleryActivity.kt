package com.fenranex.asiandating.views.gallery.newgallery

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.fenranex.asiandating.base.BaseActivity
import com.fenranex.asiandating.base.cloud.PhotoController
import com.fenranex.asiandating.databinding.ContentNewPhotosGalleryBinding
import com.fenranex.asiandating.views.gallery.photos.PhotosGalleryPagerAdapter
import com.fenranex.dating.backend.models.Photo
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Full-screen photos of a user's profile or of a conversation, opened at the given photo. The
 * next page is fetched when the last photo is reached.
 */
class NewPhotosGalleryActivity : BaseActivity() {

    companion object {
        private const val EXTRA_USER_INFO_ID = "userInfoId"
        private const val EXTRA_CONVERSATION_ID = "conversationId"
        private const val EXTRA_PHOTO_ID = "photoId"

        fun openByProfile(activity: BaseActivity, userInfoId: String, photoId: String) {
            val intent = Intent(activity, NewPhotosGalleryActivity::class.java)
            intent.putExtra(EXTRA_USER_INFO_ID, userInfoId)
            intent.putExtra(EXTRA_PHOTO_ID, photoId)
            activity.startActivity(intent)
        }

        fun openByConversation(activity: BaseActivity, conversationId: String, photoId: String) {
            val intent = Intent(activity, NewPhotosGalleryActivity::class.java)
            intent.putExtra(EXTRA_CONVERSATION_ID, conversationId)
            intent.putExtra(EXTRA_PHOTO_ID, photoId)
            activity.startActivity(intent)
        }
    }

    private lateinit var binding: ContentNewPhotosGalleryBinding
    private lateinit var adapter: PhotosGalleryPagerAdapter
    /**
     * Index of the next page to fetch. It advances only after a successful response.
     */
    private var nextPage = 0
    /**
     * Keeps a second fetch from starting while one is in flight.
     */
    private var loading = false
    /**
     * Set after an empty page; no further fetches follow.
     */
    private var finished = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ContentNewPhotosGalleryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = ""

        adapter = PhotosGalleryPagerAdapter(supportFragmentManager)
        binding.viewPager.adapter = adapter
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                updateTitle()
                // Reaching the last photo asks for more; the loading and finished flags turn
                // repeat calls into no-ops.
                if (position == adapter.count - 1) loadNextPage()
            }
        })
        loadNextPage()
    }

    private fun findPhotos(page: Int): Single<List<Photo>> {
        val conversationId = intent.getStringExtra(EXTRA_CONVERSATION_ID)
        // A conversation id takes precedence. Without one, the profile photos are read by user
        // info id.
        return if (conversationId != null) {
            PhotoController.findConversationPhotos(conversationId, page)
        } else {
            PhotoController.findDiscoveryUserProfilePhotos(intent.getStringExtra(EXTRA_USER_INFO_ID) ?: "", page)
        }
    }

    private fun loadNextPage() {
        if (loading || finished) return
        loading = true
        // Captured so the callbacks act on the page that was asked for, not on a later value of
        // nextPage.
        val page = nextPage
        addDisposable(
            findPhotos(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ photos ->
                    loading = false
                    binding.progressBar.visibility = View.GONE
                    // An empty page still advances nextPage, but finished stops any further fetch.
                    if (photos.isEmpty()) finished = true
                    nextPage = page + 1
                    adapter.addPhotos(photos)
                    // Only the first page positions the pager; later pages are appended without
                    // moving it.
                    if (page == 0) showFirstPhoto()
                    updateTitle()
                }, {
                    loading = false
                    binding.progressBar.visibility = View.GONE
                    // Only a failed first page shows the empty text. A failed later page clears
                    // loading, so selecting the last photo again retries.
                    if (page == 0) binding.welcomeTextView.visibility = View.VISIBLE
                })
        )
    }

    /**
     * Opens at the requested photo when the first page holds it, else at the first photo.
     */
    private fun showFirstPhoto() {
        if (adapter.count == 0) {
            binding.welcomeTextView.visibility = View.VISIBLE
            return
        }
        val photoId = intent.getStringExtra(EXTRA_PHOTO_ID)
        // -1 when the id is absent or not on the first page, e.g. a photo that sits on page 2.
        val position = adapter.photos.indexOfFirst { it.id == photoId }
        // -1 is coerced to the first photo. false jumps straight there without the scroll
        // animation.
        binding.viewPager.setCurrentItem(position.coerceAtLeast(0), false)
    }

    private fun updateTitle() {
        if (adapter.count > 0) {
            // currentItem is 0-based: the first of 12 photos reads "1 / 12".
            supportActionBar?.title = "${binding.viewPager.currentItem + 1} / ${adapter.count}"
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
