package com.fenranex.asiandating.views.videoplayer

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.MediaController
import android.widget.VideoView
import com.fenranex.asiandating.R
import com.fenranex.asiandating.base.BaseActivity
import com.fenranex.asiandating.libs.DialogHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.rx2.rxSingle

/**
 * Plays a video message: the backend gives the video's url, which the VideoView streams.
 */
class VideoPlayerActivity : BaseActivity() {

    companion object {
        private const val EXTRA_VIDEO_ID = "videoId"

        fun open(activity: BaseActivity, videoId: String) {
            val intent = Intent(activity, VideoPlayerActivity::class.java)
            intent.putExtra(EXTRA_VIDEO_ID, videoId)
            activity.startActivity(intent)
        }
    }

    private lateinit var videoView: VideoView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_player)
        videoView = findViewById(R.id.video_view)
        // Anchored to the video so the play, pause and seek controls sit over it.
        videoView.setMediaController(MediaController(this).also { it.setAnchorView(videoView) })
        // The progress bar shown while the url loads stays up until the video is prepared to play.
        videoView.setOnPreparedListener { hideIndeterminateProgressBar() }
        // Returning true marks the error as handled, so VideoView shows no error dialog of its
        // own.
        videoView.setOnErrorListener { _, _, _ ->
            hideIndeterminateProgressBar()
            DialogHelper.showToast(activity, getString(R.string.an_error_has_occurred), false)
            true
        }

        // Without an id the screen closes at once, before any progress bar or fetch.
        val videoId = intent.getStringExtra(EXTRA_VIDEO_ID) ?: return finish()
        showIndeterminateProgressBar()
        execute {
            // rxSingle turns the suspending backend call into a Single run on the io scheduler.
            rxSingle { backendManager.backend().video.video(videoId) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ video ->
                    videoView.setVideoURI(Uri.parse(video.url))
                    videoView.start()
                }, {
                    hideIndeterminateProgressBar()
                    // On a failed lookup the screen stays open with nothing to play.
                    DialogHelper.showToast(activity, getString(R.string.an_error_has_occurred), false)
                })
        }
    }
}
