/*
 * Wraps Parse background tasks as RxJava Singles through RxTask and compares Parse objects by
 * objectId.
 */
package com.fenranex.asiandating.inlines

import com.parse.ParseObject
import io.reactivex.Single
import rx.bolts2.RxTask

/**
 * The reified type lets fetchInBackground be called with the concrete subclass, so the Single
 * emits T.
 */
inline fun <reified T : ParseObject> T.fetchAsync(): Single<T> {
    return RxTask.single(fetchInBackground<T>())
}

fun <T: ParseObject> T.isSameObject(item: T?): Boolean {
    return if(item == null) {
        false
    } else {
        this.objectId == item.objectId
    }
}

fun <T: ParseObject> T.saveAsync(): Single<Void> {
    return RxTask.single(saveInBackground())
}

fun <T: ParseObject> T.saveEventuallyAsync(): Single<Void> {
    return RxTask.single(saveEventually())
}
