// Stand-in for Koin 1.0's org.koin.core.parameter API (not served by any registry): only the members this app calls.
package org.koin.core.parameter

/** The values handed to a factory; a definition destructures them as `(a: A, b: B) -> ...`. */
class ParameterList(vararg val values: Any?) {

    @Suppress("UNCHECKED_CAST")
    private fun <T> at(index: Int): T {
        check(index < values.size) { "Definition reads parameter ${index + 1} but only ${values.size} were given" }
        return values[index] as T
    }

    operator fun <T> component1(): T = at(0)
    operator fun <T> component2(): T = at(1)
}

/** What `inject { parametersOf(a, b) }` takes: built when the value is first requested. */
typealias ParameterDefinition = () -> ParameterList

fun parametersOf(vararg values: Any?): ParameterList = ParameterList(*values)

fun emptyParameterDefinition(): ParameterDefinition = { ParameterList() }
