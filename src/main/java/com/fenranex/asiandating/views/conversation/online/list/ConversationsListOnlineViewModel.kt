/*
 * Keeps a paged list of conversations in memory and publishes it through LiveData after every
 * change. Fetches go through ConversationController.find on the io scheduler, and results are
 * handled on the main thread. A newest-first fetch puts its batch at the front after removing
 * entries with the same ids, while an older-page fetch appends its batch to the end. The remove,
 * click and replace methods rebuild the list from clones and post it again. onResume fetches again
 * once a newest-first fetch has finished, and onDestroy disposes pending fetches.
 */
package com.fenranex.asiandating.views.conversation.online.list

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fenranex.asiandating.base.cloud.ConversationController
import com.fenranex.asiandating.base.cloud.models.NormalConversation
import com.fenranex.asiandating.libs.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ConversationsListOnlineViewModel : ViewModel() {

    /**
     * Set after each batch from a newest-first fetch and checked in onResume.
     */
    internal var needsReload = false

    internal val conversationsLiveData = MutableLiveData<ArrayList<NormalConversation>>()
    /**
     * Backing list; conversationsLiveData is posted this same instance rather than a copy.
     */
    internal val conversations = arrayListOf<NormalConversation>()

    private val disposables: CompositeDisposable = CompositeDisposable()

    private val pageSize = 20

    /**
     * A null disposable is skipped, and stored ones are all disposed together in onDestroy.
     */
    private fun addJob(getJob: () -> Disposable?) {
        getJob()?.let {
            disposables.add(it)
        }
    }

    private fun fetchConversations(completelyNew: Boolean, queryKey: String?, size: Int? = null) {
        addJob {
            ConversationController.find(completelyNew, queryKey, size)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ alist ->
                    if (completelyNew) {
                        // Drop stale copies of conversations that came back in the new batch
                        conversations.removeAll {
                            // Example: existing ids [a, b, c] and batch [c, d] leave [a, b], and
                            // the insert below yields [c, d, a, b].
                            alist.any { ia ->
                                ia.conversationId == it.conversationId
                            }
                        }
                        conversations.addAll(0, alist)
                        needsReload = true
                    } else {
                        Logger.error("=========> Adding older conversations ${alist.size}")
                        conversations.addAll(alist)
                    }
                    conversationsLiveData.postValue(conversations)
                }, {
                })
        }
    }

    fun remove(id: String) {
        val ead = arrayListOf<NormalConversation>()
        conversations.forEach {
            ead.add(it.clone())
        }
        // Keeps every clone whose conversationId differs from id, and the result replaces the list
        // contents.
        ead.filter { it.conversationId != id }.apply {
            forEachIndexed { index, normalConversation ->
                if (normalConversation.conversationId == id) {
                    this[index].unreadMessagesCount = 0
                }
            }
        }.apply {
            conversations.clear()
            conversations.addAll(this)
            conversationsLiveData.postValue(conversations)
        }
    }

    fun click(id: String) {
        val ead = arrayListOf<NormalConversation>()
        conversations.forEach {
            ead.add(it.clone())
        }
        // Sets unreadMessagesCount to 0 on each clone whose conversationId equals id, then refills
        // the list and posts it.
        ead.toMutableList().apply {
            forEachIndexed { index, normalConversation ->
                if (normalConversation.conversationId == id) {
                    this[index].unreadMessagesCount = 0
                }
            }
        }.apply {
            conversations.clear()
            conversations.addAll(this)
            conversationsLiveData.postValue(conversations)
        }
    }
    fun replace(id: String) {
        val ead = arrayListOf<NormalConversation>()
        conversations.forEach {
            ead.add(it.clone())
        }
        ead.toMutableList().apply {
            forEachIndexed { index, normalConversation ->
                if (normalConversation.conversationId == id) {
                    // Clears the last message on each clone with a matching conversationId before
                    // the list is refilled.
                    this[index].clearLastMessage()
                }
            }
        }.apply {
            conversations.clear()
            conversations.addAll(this)
            conversationsLiveData.postValue(conversations)
        }
    }
    fun listen() = conversationsLiveData

    fun load() {
        fetchConversations(true, null, pageSize)
    }

    fun loadNewest() {

        // Uses the first entry's timestamp as the query key and passes no size, so on an empty
        // list the key is null, as in load.
        fetchConversations(true, conversations.firstOrNull()?.lastMessageReceivedAtString)
    }

    fun loadOlder() {


        // The last entry's timestamp marks where the older page starts, and its results are
        // appended after that entry.
        fetchConversations(false, conversations.lastOrNull()?.lastMessageReceivedAtString, pageSize)
    }

    fun onDestroy() {
        disposables.dispose()
    }

    fun onResume() {
        if (needsReload) {
            Logger.error("======> Loading from onPause")
            loadNewest()
        }
    }
}
