// Stand-in for Koin 1.0's org.koin.standalone API (not served by any registry): only the members this app calls.
package org.koin.standalone

import org.koin.core.KoinContext
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.parameter.emptyParameterDefinition

/** Marks a class that takes its dependencies from the registry. */
interface KoinComponent

/** Resolves T from the registry on first use; `inject { parametersOf(a, b) }` passes factory parameters. */
inline fun <reified T : Any> KoinComponent.inject(
    noinline parameters: ParameterDefinition = emptyParameterDefinition()
): Lazy<T> = lazy { KoinContext.get(T::class, parameters()) }
