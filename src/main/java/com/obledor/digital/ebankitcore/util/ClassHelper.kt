package com.obledor.digital.ebankitcore.util

import kotlin.reflect.KProperty1

/**
 * Reads the value of a property from an instance by its name.
 *
 * This function retrieves the first member with the specified [propertyName] from the given [instance]
 * and returns its value. If no such member exists, it throws a [NoSuchElementException].
 *
 * @param instance The object whose property is read.
 * @param propertyName The name of the property to read.
 * @return The value of the property, cast to type [R].
 * @throws NoSuchElementException If no property with the given name is found in the instance.
 */
@Suppress("UNCHECKED_CAST")
inline fun <R> readInstanceProperty(instance: Any, propertyName: String): R =
    instance::class.members.first { it.name == propertyName }.let {
        (it as KProperty1<Any, *>).get(instance) as R
    }
