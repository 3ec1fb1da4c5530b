package com.fenranex.asiandating.views.conversation.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.fenranex.asiandating.R
import com.fenranex.asiandating.base.BaseActivity
import com.fenranex.asiandating.views.conversation.conversation.ConversationActivity
import com.fenranex.asiandating.views.conversation.offline.list.fragments.ConversationsListOfflineFragment

/**
 * The user's conversations (the stored ones, refreshed from the backend). A "conversationId" extra
 * also opens that conversation on top, as the new-message notifications ask.
 */
class ConversationsListActivity : BaseActivity() {

    companion object {
        private const val EXTRA_CONVERSATION_ID = "conversationId"

        fun intent(context: Context): Intent = Intent(context, ConversationsListActivity::class.java)

        fun open(activity: BaseActivity) {
            activity.startActivity(intent(activity))
        }

        fun open(activity: BaseActivity, conversationId: String) {
            activity.startActivity(intent(activity).putExtra(EXTRA_CONVERSATION_ID, conversationId))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_conversations_list)
        title = getString(R.string.conversations)

        // Null when opened without a conversation; then only the list is shown.
        val conversationId = intent.getStringExtra(EXTRA_CONVERSATION_ID)
        // On recreation the fragment manager restores the fragment, and the conversation screen is
        // already on the stack. Doing this again would add a second list and a second conversation
        // screen.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.conversations_list_fragment_container, ConversationsListOfflineFragment.newInstance(conversationId))
                .commit()
            if (conversationId != null) {
                ConversationActivity.open(this, conversationId)
            }
        }
    }
}
