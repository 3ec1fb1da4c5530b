package com.fenranex.asiandating.views.user.profilevisited

import android.content.Intent
import android.os.Bundle
import com.fenranex.asiandating.R
import com.fenranex.asiandating.base.BaseActivity
import com.fenranex.asiandating.base.RxBus
import com.fenranex.asiandating.base.cloud.UserInfoController
import com.fenranex.asiandating.models.User
import com.fenranex.asiandating.views.home.sections.fragments.notifications.ProfileVisitedListFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Who visited my profile, on a screen of its own; opening it marks the visits seen.
 */
class ProfileVisitedListActivity : BaseActivity() {

    companion object {
        fun open(activity: BaseActivity) {
            activity.startActivity(Intent(activity, ProfileVisitedListActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_visited_list)
        title = getString(R.string.profile_visits)

        // After recreation the fragment manager restores the fragment, so adding it again would
        // stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.profile_visited_fragment_container, ProfileVisitedListFragment.newInstance())
                .commit()
        }
        // Marking visits seen needs a session. Success broadcasts TYPE_NOTIFICATION_SEEN for other
        // screens. A failure is ignored, and the visits stay unseen.
        if (User.isLogged) {
            execute {
                UserInfoController.updateLastProfileVisitsSeenAt()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ RxBus.instance.send(RxBus.Item(RxBus.Type.TYPE_NOTIFICATION_SEEN)) }, { })
            }
        }
    }
}
