package com.fenranex.asiandating.views

import android.content.Intent
import android.os.Bundle
import com.fenranex.asiandating.base.BaseActivity
import com.fenranex.asiandating.views.home.sections.HomeSectionsActivity

/**
 * The launcher. Notifications and shortcuts reach it with "type" and "conversationId" (and other
 * push) extras; it opens the home with those extras, where the router acts on them.
 */
class MainActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val home = Intent(this, HomeSectionsActivity::class.java)
        intent.extras?.let { home.putExtras(it) }
        startActivity(home)
        // Finishing takes the launcher off the back stack, so back from the home leaves the app
        // instead of coming here again.
        finish()
    }
}
