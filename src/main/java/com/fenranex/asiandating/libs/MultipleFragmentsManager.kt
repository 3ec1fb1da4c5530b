/*
 * Switches one container between several fragments by showing the chosen one and hiding the rest,
 * rather than replacing them. Fragments are registered under a tag with addItem. select first
 * looks the tag up in the activity's fragment manager. Only when it is not found there does select
 * fall back to the registered entries, adding the entry's fragment to the container resId. select
 * is synchronized, and it records the fragment it shows in currentFragment.
 */
package com.fenranex.asiandating.libs

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.fenranex.asiandating.base.BaseActivity
import java.util.ArrayList

class MultipleFragmentsManager constructor(val context: BaseActivity, val resId: Int) {
    /**
     * Stays null until a select call shows or adds a fragment, and is not cleared afterwards.
     */
    var currentFragment: Fragment? = null

    // ---------------------------------------------------------------------------------------------
    // VALUES
    // ---------------------------------------------------------------------------------------------
    private val items: MutableList<FragmentEntry>

    // ---------------------------------------------------------------------------------------------
    // CONSTRUCTOR
    // ---------------------------------------------------------------------------------------------
    init {
        this.items = ArrayList()
    }

    // ---------------------------------------------------------------------------------------------
    // LIFECYCLE
    // ---------------------------------------------------------------------------------------------

    fun addItem(fragment: Fragment, tag: String) {
        // Duplicate tags are not rejected, and select walks every entry, so two unadded entries
        // with the same tag would both be added in one call.
        items.add(FragmentEntry(fragment, tag))
    }

    /**
     * Select a fragment, given its tag, and hide the others. It doesn't replace any fragment
     * defined in the container. If the fragment isn't in the FragmentManager yet, it is added
     * to the container whose id was passed on the constructor.
     */
    @Synchronized
    fun select(tag: String) {
        val fragment = context.supportFragmentManager.findFragmentByTag(tag)
        // The show and all hides go into one transaction, so the switch is applied together.
        // commitAllowingStateLoss lets this run after the activity saved its state, at the risk of
        // the change being lost on restore.
        if (fragment != null && !context.isFinishing) {
            val transaction = context.supportFragmentManager
                    .beginTransaction()
            transaction.show(fragment)
            hideOtherFragments(fragment, transaction)
            transaction.commitAllowingStateLoss()
            currentFragment = fragment
            // Returning here keeps the registered entry from being added a second time.
            return
        }
        for (entry in items) {
            if (entry.tag == tag) {
                // Do this if the fragment isn't in the FragmentManager
                if (!entry.isAdded && !context.isFinishing) {
                    val transaction = context.supportFragmentManager
                            .beginTransaction()
                    // Hides are queued before the add, so the new fragment is not yet in the
                    // fragment list and cannot hide itself.
                    hideOtherFragments(entry.fragment, transaction)
                    transaction.add(resId, entry.fragment, entry.tag)
                    transaction.commitAllowingStateLoss()
                    entry.isAdded = true
                    currentFragment = entry.fragment
                }
            }
        }
    }

    // ---------------------------------------------------------------------------------------------
    // AUXILIAR METHODS
    // ---------------------------------------------------------------------------------------------

    private fun hideOtherFragments(currentFragment: Fragment,
                                   fragmentTransaction: FragmentTransaction) {
        // Matches are collected first and hidden afterwards, so the fragment list is not changed
        // while it is iterated.
        val hideList = ArrayList<Fragment>()
        if (context
                        .supportFragmentManager.fragments == null) {
            return
        }
        for (f in context
                .supportFragmentManager.fragments) {
            // Fragments are matched by tag, so any fragment sharing the current tag stays visible,
            // while an untagged fragment is hidden whenever the current one has a tag.
            if (f != null && currentFragment.tag != f.tag) {
                hideList.add(f)
            }
        }

        for (fragment in hideList) {
            fragmentTransaction.hide(fragment)
        }

    }

    // ---------------------------------------------------------------------------------------------
    // INNER CLASSES
    // ---------------------------------------------------------------------------------------------
    private class FragmentEntry internal constructor(var fragment: Fragment,
                                                     var tag: String) {
        /**
         * Set to true once the fragment is committed to the container; nothing in this class
         * resets it.
         */
        var isAdded: Boolean = false

    }
}
