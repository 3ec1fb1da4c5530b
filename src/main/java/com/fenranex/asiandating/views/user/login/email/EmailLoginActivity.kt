package com.fenranex.asiandating.views.user.login.email

import android.content.Intent
import android.os.Bundle
import com.google.android.material.tabs.TabLayout
import com.fenranex.asiandating.R
import com.fenranex.asiandating.base.BaseActivity
import com.fenranex.asiandating.databinding.ContentEmailLoginBinding
import com.fenranex.asiandating.libs.tabs.TabsViewPagerAdapter
import com.fenranex.asiandating.views.user.login.email.fragments.EmailSignInFragment
import com.fenranex.asiandating.views.user.login.email.fragments.EmailSignUpFragment

/**
 * The email sign-up and, on its second page, the log-in of a returning user. The sign-up's media
 * picker starts its camera, gallery and permission requests through this activity, so their
 * results are handed on to the callbacks it sets.
 */
class EmailLoginActivity : BaseActivity() {

    /**
     * Each slot holds one callback, and setting it again replaces the last one.
     */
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
        val content = ContentEmailLoginBinding.bind(findViewById(R.id.emailLoginContent))
        // After a recreation the pager's adapter finds the restored fragments by their position.
        val pages = TabsViewPagerAdapter(supportFragmentManager)
        // Sign-up is the first page and log-in the second.
        pages.updateDataSet(
            listOf(
                TabsViewPagerAdapter.Item(EmailSignUpFragment.newInstance(), getString(R.string.sign_up)),
                TabsViewPagerAdapter.Item(EmailSignInFragment.newInstance(), getString(R.string.log_in))
            )
        )
        content.viewPager.adapter = pages
        findViewById<TabLayout>(R.id.emailLoginTabLayout).setupWithViewPager(content.viewPager)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // super still passes results on to the fragments. The callback gets every result and must
        // pick out its own request codes.
        activityResultCallback?.invoke(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Like activity results, every permission result goes to the callback after super.
        permissionsResultCallback?.invoke(requestCode, permissions, grantResults)
    }
}
