package com.fenranex.asiandating.views.user.login.email

import android.content.Intent
import android.os.Bundle
import com.fenranex.asiandating.R
import com.fenranex.asiandating.base.BaseActivity
import com.fenranex.asiandating.views.user.login.email.fragments.EmailSignUpFragment

/**
 * Hosts the email sign-up. The fragment's media picker starts its camera, gallery and permission
 * requests through this activity, so their results are handed on to the callbacks it sets.
 */
class EmailLoginActivity : BaseActivity() {

    private var permissionsResultCallback: ((Int, Array<String>, IntArray) -> Unit)? = null
    private var activityResultCallback: ((Int, Int, Intent?) -> Unit)? = null

    fun setOnPermissionsResult(callback: (requestCode: Int, permissions: Array<String>, grantResults: IntArray) -> Unit) {
        permissionsResultCallback = callback
    }

    fun setOnActivityResult(callback: (requestCode: Int, resultCode: Int, data: Intent?) -> Unit) {
        activityResultCallback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_email_login)
        setTitle(R.string.sign_up)
        // After a recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.emailLoginFragmentContainer, EmailSignUpFragment.newInstance(), EmailSignUpFragment.TAG)
                .commit()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        activityResultCallback?.invoke(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionsResultCallback?.invoke(requestCode, permissions, grantResults)
    }
}
