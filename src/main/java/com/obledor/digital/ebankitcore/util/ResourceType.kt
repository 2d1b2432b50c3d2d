package com.obledor.digital.ebankitcore.util

import android.content.Context

/**
 * Resource types looked up by name; [type] is the defType that Resources.getIdentifier expects.
 */
enum class ResourceType(val type: String) {
    COLOR("color"),
    DRAWABLE("drawable"),
    ID("id"),
    NAVIGATION("navigation"),
    STRING("string")
}

/**
 * Same as [String.resourceFromKey], with the key passed first: 0 when no such resource exists.
 */
fun resourceFromKey(key: String, context: Context, resourceType: ResourceType): Int =
    key.resourceFromKey(context, resourceType)
