/*
 * Registers Koin dependency definitions: shared singletons for scheduling, backend access, app
 * data, time formatting and analytics, plus factories that build the conversation list adapter and
 * its diff callback on each request.
 */
package com.fenranex.asiandating.di

import com.fenranex.asiandating.base.AppData
import com.fenranex.asiandating.base.BackendManager
import com.fenranex.asiandating.base.BaseActivity
import com.fenranex.asiandating.base.analytics.NewAnalytics
import com.fenranex.asiandating.rx.SchedulerProvider
import com.fenranex.asiandating.views.conversation.list.reactive.NewConversationsListAdapter
import com.fenranex.asiandating.views.conversation.list.reactive.NewConversationsListDiffCallback
import org.koin.dsl.context.ModuleDefinition
import org.koin.dsl.module.module
import org.ocpsoft.prettytime.PrettyTime

val appModule: () -> ModuleDefinition = module {
    single {
        SchedulerProvider()
    }

    single {
        BackendManager()
    }

    // get() resolves the constructor argument by type from the registered definitions when AppData
    // is first requested.
    single { AppData(get()) }

    single { PrettyTime() }

    single { NewAnalytics(get()) }

    // Unlike single, factory creates a new instance every time one is requested.
    factory { NewConversationsListDiffCallback() }
    // The activity and the flag are passed in as parameters when the adapter is requested
    factory { (activity: BaseActivity, flag: Boolean) -> NewConversationsListAdapter(activity, flag, get()) }
}

val app: List<() -> ModuleDefinition> = listOf(appModule)
