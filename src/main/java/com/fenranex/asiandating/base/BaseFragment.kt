/*
 * Gives subclasses shared fragment plumbing: Rx subscriptions, a lazily found progress bar, push
 * payload registration, screen tracking and small view helpers. Subscriptions from addDisposable,
 * execute and addLocalEventListener all land in one CompositeDisposable, which onDetach clears.
 * Between onResume and onPause the fragment is registered with the PayloadBroadcastReceiver
 * singleton, so onPayloadReceived overrides only fire while resumed. Toasts and progress dialogs
 * go through baseActivity, which casts the host activity.
 */
package com.fenranex.asiandating.base

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import com.apollographql.apollo.exception.ApolloNetworkException
import com.fenranex.asiandating.R
import com.fenranex.asiandating.libs.Logger
import com.fenranex.asiandating.notification.external.PayloadBroadcastReceiver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import org.koin.android.ext.android.inject

@StabilityInferred(parameters = 0)
open class BaseFragment :
    Fragment(),
    PayloadBroadcastReceiver.PayloadReceiverCallback {

    /**
     * The one container behind every subscription helper; only onDetach clears it.
     */
    private val disposables = CompositeDisposable()
    /**
     * Cached after the first successful lookup. It stays null until a view exists, so each show or
     * hide call retries the lookup.
     */
    private var progressBar: ProgressBar? = null
    /**
     * Holds the last value passed to setUserVisibleHint, and is false until that is called.
     */
    private var visibleToUser = false

    /**
     * Resolved through Koin on first access, not at construction.
     */
    val backendManager: BackendManager by inject()

    override fun onPayloadReceived(payload: JSONObject) {
        /**
         * Override this method in the inherited class to react to external push notifications
         */
    }

    private fun initProgressBar() {
        val view = view
        if (view != null) {
            // Needs the current layout to hold a ProgressBar with this id; a missing or
            // differently typed view makes this non-null cast throw.
            progressBar = view.findViewById<View>(R.id.progress_bar) as ProgressBar
        } else {
            // Leaves progressBar null, so the next show or hide call tries again.
            Logger.error("Fragment view is not created yet")
        }
    }

    protected fun addDisposable(disposable: Disposable?) {
        disposable?.let {
            disposables.add(it)
        }
    }

    /**
     * The callback runs on the main thread. An error ends this subscription without notice, so
     * later bus items are no longer delivered to it.
     */
    fun addLocalEventListener(callback: (RxBus.Item) -> Unit) {
        addDisposable(
            RxBus.instance.bus
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { item: RxBus.Item ->
                        callback(item)
                    },
                    { _: Throwable ->
                        // Ignore
                    },
                ),
        )
    }

    /**
     * Returns Unit when handled, including errors that are not ApolloNetworkException, which are
     * silently ignored. Returns null only if showing the toast fails, for example when
     * baseActivity cannot cast.
     */
    fun catchCommonErrors(t: Throwable): Unit? {
        return try {
            // Only network failures show a toast; any other throwable returns Unit with nothing
            // shown.
            if (t is ApolloNetworkException) {
                Toast.makeText(
                    baseActivity,
                    R.string.internet_connection_error,
                    Toast.LENGTH_SHORT,
                ).show()
            }
            Unit
        } catch (e: Exception) {
            // Ignore the exception
            null
        }
    }

    protected fun dismissProgressDialog(progressDialog: ProgressDialog?) {
        // Skipped when the fragment is not added, since baseActivity would fail with no
        // activity.
        if (isAdded) {
            try {
                baseActivity.dismissProgressDialog(progressDialog)
            } catch (e: Exception) {
                // Ignore the exception
            }
        }
    }

    /**
     * The job runs at once on the caller's thread; a null result is simply not tracked.
     */
    fun execute(job: () -> Disposable?) {
        val disposable = job.invoke()
        if (disposable != null) {
            disposables.add(disposable)
        }
    }

    /**
     * Throws if the host is not a BaseActivity, including when the fragment is detached and
     * activity is null.
     */
    val baseActivity: BaseActivity
        get() = activity as BaseActivity

    fun hideIndeterminateProgressBar() {
        if (progressBar == null) {
            initProgressBar()
        }
        // Does nothing when no progress bar could be found.
        progressBar?.visibility = View.GONE
    }

    fun hideWelcomeTextView(textView: TextView?) {
        if (textView != null) {
            // INVISIBLE keeps the text view's layout space, unlike the GONE used for the progress
            // bar.
            textView.visibility = View.INVISIBLE
        }
    }

    protected fun isVisibleToUser(): Boolean {
        return visibleToUser
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Subclasses that don't override this all inflate the same layout.
        return inflater.inflate(R.layout.fragment_home_tabs, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        // Clearing the shared CompositeDisposable here cancels every subscription added through
        // addDisposable, execute and addLocalEventListener. It stays usable, so a fragment
        // instance that is attached again can add new subscriptions.
        disposables.clear()
        super.onDetach()
    }

    override fun onPause() {
        super.onPause()
        // Undoes the add in onResume, so payloads stop arriving once the fragment pauses.
        PayloadBroadcastReceiver.getInstance().remove(this)
    }

    override fun onResume() {
        super.onResume()
        PayloadBroadcastReceiver.getInstance().add(this)
        try {
            // The runtime subclass name, so each concrete screen is tracked separately.
            val screenName = javaClass.simpleName
            Analytics.getInstance().trackFragmentScreenView(screenName)
        } catch (e: Exception) {
            // An analytics failure is only logged and does not interrupt resuming.
            Logger.error(e.message)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // Stored before super so isVisibleToUser reflects the new value right away.
        visibleToUser = isVisibleToUser
        super.setUserVisibleHint(isVisibleToUser)
    }

    fun showIndeterminateProgressBar() {
        if (progressBar == null) {
            initProgressBar()
        }
        progressBar?.visibility = View.VISIBLE
    }

    fun showWelcomeTextView(textView: TextView?, body: String?) {
        // Both are required; if either is null the view is left as it was.
        if (textView != null && body != null) {
            textView.visibility = View.VISIBLE
            textView.text = body
        }
    }

    /**
     * The data Intent is non-null here, so callers must supply one.
     */
    open fun onChildActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent,
    ) {
        /***
         * Override onChildActivityResult in a child class to receive its result
         */
    }
}
