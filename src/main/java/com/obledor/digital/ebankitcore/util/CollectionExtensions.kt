package com.obledor.digital.ebankitcore.util

import android.os.Build
import android.os.Parcel
import android.util.SparseArray
import java.io.Serializable
import kotlinx.coroutines.delay

/**
 * Loops through all items of [SparseArray]
 */
inline fun <T> SparseArray<T>.forEach(block: (T) -> Unit) {
    // Visits values in ascending key order, the order SparseArray keeps its keys in.
    for (index in 0 until size()) {
        block(get(keyAt(index)))
    }
}

/**
 * Runs [action] for each item, waiting [delayMillis] after each one
 */
suspend fun <T> List<T>.forEachDelayed(delayMillis: Long, action: suspend (T) -> Unit) {
    for (item in this) {
        action.invoke(item)
        // The delay follows the last item too, so 3 items at 100 ms take at least 300 ms.
        delay(delayMillis)
    }
}

/**
 * The first index of [List] that matches [predicate]
 */
inline fun <T> List<T>.indexOfFirstOrNull(predicate: (T) -> Boolean): Int? = indexOfFirst(predicate).takeUnless { it == -1 }


/**
 * Removes [SparseArray] value with [key] and returns the value
 */
fun <T> SparseArray<T>.removeAndGet(key: Int): T? {
    val value = get(key)
    // Deleting an absent key does nothing, so a missing key just returns null.
    delete(key)
    return value
}

/**
 * Returns a copy of the list where every item matching [block] is swapped for [newValue]
 */
fun <T> List<T>.replace(newValue: T, block: (T) -> Boolean): List<T> {
    return map { if (block(it)) newValue else it }
}

fun <K : Serializable, V : Serializable> Parcel.readSerializableMap(kClass: Class<K>, vClass: Class<V>): Map<K, V?>? {
    val size = readInt()
    // A size of zero or less yields null, not an empty map.
    return if (size > 0) {
        HashMap<K, V?>(size).apply {
            repeat(size) {
                val key: K
                val value: Serializable?
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // Each key must read back as [kClass], or the cast throws ClassCastException.
                    key = kClass.cast(
                        this@readSerializableMap.readSerializable(
                            kClass.classLoader,
                            kClass
                        )
                    )
                    value = this@readSerializableMap.readSerializable(
                        vClass.classLoader,
                        vClass
                    )
                } else {
                    @Suppress("DEPRECATION")
                    key = kClass.cast(this@readSerializableMap.readSerializable())
                    @Suppress("DEPRECATION")
                    value = this@readSerializableMap.readSerializable()
                }
                // A null value passes the cast, so entries may map to null.
                put(key, vClass.cast(value))
            }
        }
    } else null
}

fun <K : Serializable, V : Serializable> Parcel.writeSerializableMap(map: Map<K, V>?) {
    map?.let {
        writeInt(map.size)
        map.forEach { (key, value) ->
            writeSerializable(key)
            writeSerializable(value)
        }
    } ?: writeInt(-1)
}
