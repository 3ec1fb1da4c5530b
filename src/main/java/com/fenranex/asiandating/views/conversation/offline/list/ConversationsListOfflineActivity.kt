package com.fenranex.asiandating.views.conversation.offline.list

import android.content.Intent
import android.os.Bundle
import com.fenranex.asiandating.R
import com.fenranex.asiandating.base.BaseActivity
import com.fenranex.asiandating.views.conversation.offline.list.fragments.ConversationsListOfflineFragment

/**
 * Hosts the stored conversations list on a screen of its own.
 */
class ConversationsListOfflineActivity : BaseActivity() {

    companion object {
        fun open(activity: BaseActivity) {
            activity.startActivity(Intent(activity, ConversationsListOfflineActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_conversations_list)
        title = getString(R.string.conversations)

        // Only on first creation. After recreation the fragment manager has restored the fragment,
        // and replacing it would reset its state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.conversations_list_fragment_container, ConversationsListOfflineFragment.newInstance(null))
                .commit()
        }
    }
}
