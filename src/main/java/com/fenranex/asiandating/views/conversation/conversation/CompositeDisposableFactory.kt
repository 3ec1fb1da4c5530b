/*
 * Factory function that returns a new, empty CompositeDisposable on every call.
 */
package com.fenranex.asiandating.views.conversation.conversation

import io.reactivex.disposables.CompositeDisposable

object CompositeDisposableFactory : () -> CompositeDisposable { override fun invoke(): CompositeDisposable = CompositeDisposable() }
