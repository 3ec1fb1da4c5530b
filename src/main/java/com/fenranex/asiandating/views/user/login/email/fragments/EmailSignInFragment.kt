package com.fenranex.asiandating.views.user.login.email.fragments

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.parse.ParseException
import com.parse.ParseUser
import com.fenranex.asiandating.R
import com.fenranex.asiandating.base.BaseFragment
import com.fenranex.asiandating.base.InstallationManager
import com.fenranex.asiandating.databinding.FragmentEmailLoginSignInBinding
import com.fenranex.asiandating.libs.Logger
import com.fenranex.asiandating.libs.SnackbarHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** The email log-in of a user who signed up by email before; then main. */
class EmailSignInFragment : BaseFragment() {

    private var coordinatorLayout: CoordinatorLayout? = null
    private var progressDialog: ProgressDialog? = null
    private lateinit var binding: FragmentEmailLoginSignInBinding

    companion object {
        const val TAG = "EmailSignInFragment"

        fun newInstance(): BaseFragment {
            return EmailSignInFragment()
        }
    }

    /** As the sign-up checks them: the first failure shows its message. */
    private fun validateInputs(email: String, password: String): Boolean {
        // Checks run in this order: empty email, email format, then empty password. The password
        // length is not checked.
        val message = when {
            email.isEmpty() -> R.string.enter_your_email
            !android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches() -> R.string.invalid_email
            password.isEmpty() -> R.string.enter_your_password
            else -> return true
        }
        SnackbarHelper.createSimpleSnackbar(coordinatorLayout, getString(message), true)
        return false
    }

    private fun signIn() {
        // Read as the sign-up stored them: the email is the username, the password trimmed.
        val email = binding.emailEditText.text.toString().trim()
        // Spaces at either end of the password never count.
        val password = binding.passwordEditText.text.toString().trim()
        if (!validateInputs(email, password)) return

        // The dialog is created in onViewCreated, so before that this call does nothing.
        progressDialog?.show()
        ParseUser.logInInBackground(email, password) { _, e ->
            if (e == null) {
                // The backend's calls go as the user now logged in, as after the sign-up.
                backendManager.backend(true)
                addDisposable(
                    InstallationManager.saveAfterLogin()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally {
                            dismissProgressDialog(progressDialog)
                            baseActivity.clearAllAnGoToMain()
                        }
                        .subscribe({}, { Logger.error(it.message) })
                )
            } else {
                dismissProgressDialog(progressDialog)
                // The dialog is dismissed in any case. getString needs the fragment to be
                // attached, so the message is shown only while it is.
                if (isAdded) {
                    // Parse reports an unknown email or a wrong password as OBJECT_NOT_FOUND.
                    val message = if (e.code == ParseException.OBJECT_NOT_FOUND) {
                        R.string.wrong_email_or_password
                    } else {
                        R.string.an_error_has_occurred
                    }
                    SnackbarHelper.createSimpleSnackbar(coordinatorLayout, getString(message), true)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentEmailLoginSignInBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The coordinator belongs to the activity's layout, not to this fragment's.
        coordinatorLayout = baseActivity.findViewById(R.id.coordinatorLayout)
        progressDialog = ProgressDialog(activity).apply {
            // The dialog can't be cancelled, so back cannot leave a login half done.
            setCancelable(false)
            setMessage(getString(R.string.loading))
            isIndeterminate = true
        }
        binding.signInButton.setOnClickListener { signIn() }
    }
}
