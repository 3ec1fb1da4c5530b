/*
 * Scheduler helpers for RxJava streams. Each with() runs subscription work on the provider's io
 * scheduler and delivers results on its ui scheduler. Completable.toSingle reduces completion to a
 * Boolean.
 */
package com.fenranex.asiandating.inlines

import com.fenranex.asiandating.rx.SchedulerProvider
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

fun Completable.toSingle(): Single<Boolean> {
    // Completion gives true and any error gives false, so the error itself is discarded.
    return toSingleDefault(true).onErrorReturnItem(false)
}

fun <T> Single<T>.with(schedulerProvider: SchedulerProvider): Single<T> {
    // subscribeOn acts upstream wherever it is placed, so putting it after observeOn still moves
    // the work to io.
    return this.observeOn(schedulerProvider.ui()).subscribeOn(schedulerProvider.io())
}

fun Completable.with(schedulerProvider: SchedulerProvider): Completable {
    return this.observeOn(schedulerProvider.ui()).subscribeOn(schedulerProvider.io())
}

fun <T> PublishSubject<T>.with(schedulerProvider: SchedulerProvider): Observable<T> {
    return this.observeOn(schedulerProvider.ui()).subscribeOn(schedulerProvider.io())
}

fun <T> Observable<T>.with(schedulerProvider: SchedulerProvider): Observable<T> {
    return this.observeOn(schedulerProvider.ui()).subscribeOn(schedulerProvider.io())
}

fun <T> Flowable<T>.with(schedulerProvider: SchedulerProvider): Flowable<T> {
    return this.observeOn(schedulerProvider.ui()).subscribeOn(schedulerProvider.io())
}
