package com.obledor.digital.ebankitcoreui.utils

import androidx.lifecycle.SavedStateHandle

/**
 * Reads what another screen left under [key] in a back stack entry's saved state, cast to the
 * type the caller expects; null when the handle is missing or holds nothing under the key.
 */
fun <T> SavedStateHandle?.getContent(key: String): T? = this?.get<T>(key)

/**
 * Same as the extension form, for callers that hold the handle as a value.
 */
@JvmName("getContentFrom")
fun <T> getContent(savedStateHandle: SavedStateHandle?, key: String): T? =
    savedStateHandle.getContent(key)
