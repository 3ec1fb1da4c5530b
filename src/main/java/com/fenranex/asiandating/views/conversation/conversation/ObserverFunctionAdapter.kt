/*
 * Wraps a Kotlin function as a LiveData Observer and passes each changed value, null included, to
 * that function.
 */
package com.fenranex.asiandating.views.conversation.conversation

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverFunctionAdapter<T : Any?>(private val function: (T?) -> Unit) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function
    override fun onChanged(arg0: T?) = function(arg0)
    /**
     * Two adapters are equal when they wrap the same function delegate, and hashCode uses that
     * delegate too, so equal adapters hash alike.
     */
    override fun equals(other: Any?): Boolean = (other is Observer<*>) && (other is FunctionAdapter) && (functionDelegate == other.functionDelegate)
    override fun hashCode(): Int = functionDelegate.hashCode()
}
