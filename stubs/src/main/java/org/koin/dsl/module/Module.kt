// Stand-in for Koin 1.0's org.koin.dsl.module API (not served by any registry): only the members this app calls.
package org.koin.dsl.module

import org.koin.dsl.context.ModuleDefinition

/** Returns a module: a function that builds the definitions when startKoin loads it. */
fun module(definition: ModuleDefinition.() -> Unit): () -> ModuleDefinition =
    { ModuleDefinition().apply(definition) }
