// Stand-in for Koin 1.0's org.koin.android.ext.android API (not served by any registry): only the members this app calls.
package org.koin.android.ext.android

import android.app.Application
import android.content.ComponentCallbacks
import android.content.Context
import org.koin.core.BeanDefinition
import org.koin.core.KoinContext
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

/**
 * Loads the modules' definitions into the registry (the context too, as a Context single);
 * call once from Application.onCreate.
 */
fun Application.startKoin(androidContext: Context, modules: List<() -> ModuleDefinition>) {
    KoinContext.register(BeanDefinition(Context::class, true) { androidContext })
    for (module in modules) {
        module().definitions.forEach { KoinContext.register(it) }
    }
}

/** Resolves T from the registry on first use (Activities, Fragments, Services, the Application). */
inline fun <reified T : Any> ComponentCallbacks.inject(
    noinline parameters: ParameterDefinition = emptyParameterDefinition()
): Lazy<T> = lazy { KoinContext.get(T::class, parameters()) }
