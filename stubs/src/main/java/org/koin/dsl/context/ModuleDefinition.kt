// Stand-in for Koin 1.0's org.koin.dsl.context API (not served by any registry): only the members this app calls.
package org.koin.dsl.context

import org.koin.core.BeanDefinition
import org.koin.core.KoinContext
import org.koin.core.parameter.ParameterList

/** The body of a `module { }`: collects its definitions; get() resolves a dependency by type. */
class ModuleDefinition {
    val definitions = ArrayList<BeanDefinition<*>>()

    inline fun <reified T : Any> single(noinline definition: (ParameterList) -> T) {
        definitions += BeanDefinition(T::class, true, definition)
    }

    inline fun <reified T : Any> factory(noinline definition: (ParameterList) -> T) {
        definitions += BeanDefinition(T::class, false, definition)
    }

    inline fun <reified T : Any> get(): T = KoinContext.get(T::class, ParameterList())
}
