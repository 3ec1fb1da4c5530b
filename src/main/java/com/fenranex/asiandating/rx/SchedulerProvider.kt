package com.fenranex.asiandating.rx

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The schedulers work runs on (io) and results are delivered on (ui); one shared instance from Koin.
 */
class SchedulerProvider {
    /**
     * Unbounded thread pool meant for blocking I/O, not for CPU-heavy work.
     */
    fun io(): Scheduler = Schedulers.io()

    fun ui(): Scheduler = AndroidSchedulers.mainThread()
}
