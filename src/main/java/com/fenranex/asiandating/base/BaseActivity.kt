package com.fenranex.asiandating.base

import android.app.ProgressDialog
import android.content.Intent
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.fenranex.asiandating.R
import com.fenranex.asiandating.libs.Logger
import com.fenranex.asiandating.libs.views.BaseActivityViewHelper
import com.fenranex.asiandating.rx.SchedulerProvider
import com.fenranex.asiandating.views.MainActivity
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import org.koin.android.ext.android.inject

/**
 * Base of every screen: the shared backend and schedulers, subscriptions disposed with the
 * screen, the layout's progress bar and a few navigation helpers.
 */
open class BaseActivity : AppCompatActivity() {

    private val disposables = CompositeDisposable()

    val backendManager: BackendManager by inject()
    val schedulerProvider: SchedulerProvider by inject()

    val activity: BaseActivity
        get() = this

    fun addDisposable(disposable: Disposable?) {
        // A null disposable is ignored.
        disposable?.let { disposables.add(it) }
    }

    /**
     * The subscription job returns is disposed with the screen.
     */
    fun execute(job: () -> Disposable?) {
        addDisposable(job.invoke())
    }

    fun dismissProgressDialog(progressDialog: ProgressDialog?) {
        // Does nothing for a null or hidden dialog, or while the screen is finishing.
        if (progressDialog != null && progressDialog.isShowing && !isFinishing) {
            progressDialog.dismiss()
        }
    }

    /**
     * Starts the launcher on a new task, dropping every screen above it. The email sign-in and sign-up, and the
     * photo and profile steps after a sign-up, end here logged in: the live channel opens for the user now.
     */
    fun clearAllAnGoToMain() {
        SocketDataSource.instance.forceConnect()
        val intent = Intent(this, MainActivity::class.java)
        // CLEAR_TASK only works together with NEW_TASK. With both, MainActivity is left as the
        // only screen.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }

    open fun isHome(): Boolean = false

    fun isSmallScreen(): Boolean = resources.getBoolean(R.bool.is_small_screen)

    fun showIndeterminateProgressBar() {
        // On a layout without progress_bar this does nothing, and so does
        // hideIndeterminateProgressBar.
        findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.VISIBLE
    }

    fun hideIndeterminateProgressBar() {
        findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.GONE
    }

    fun setBackArrow(toolbar: Toolbar?) = BaseActivityViewHelper(this).setBackArrow(toolbar)

    fun open(activityClass: Class<*>) = startActivity(Intent(this, activityClass))

    override fun onResume() {
        super.onResume()
        try {
            // An analytics error is only logged, so it never stops the screen from resuming.
            Analytics.getInstance().trackActivityScreenView(javaClass.simpleName)
        } catch (e: Exception) {
            Logger.error(e.message)
        }
    }

    override fun onDestroy() {
        // Every subscription added through addDisposable ends here, so none reaches a destroyed
        // screen.
        disposables.dispose()
        super.onDestroy()
    }
}
