// Stand-in for Koin 1.0's container (not served by any registry): a registry from type to definition.
package org.koin.core

import org.koin.core.parameter.ParameterList
import kotlin.reflect.KClass

/** One registered definition: `single` ones keep their first instance, `factory` ones build anew. */
class BeanDefinition<T : Any>(
    val type: KClass<T>,
    val isSingle: Boolean,
    val definition: (ParameterList) -> T
) {
    private var instance: T? = null

    fun resolve(parameters: ParameterList): T {
        if (!isSingle) return definition(parameters)
        return instance ?: definition(parameters).also { instance = it }
    }
}

/** The global registry that startKoin fills and every get()/inject() reads. */
object KoinContext {
    private val definitions = HashMap<KClass<*>, BeanDefinition<*>>()

    @Synchronized
    fun register(definition: BeanDefinition<*>) {
        definitions[definition.type] = definition
    }

    @Synchronized
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> get(type: KClass<T>, parameters: ParameterList): T {
        val definition = definitions[type] as BeanDefinition<T>?
            ?: throw IllegalStateException("No definition found for ${type.java.name}: was startKoin called with its module?")
        return definition.resolve(parameters)
    }
}
