/*
 * Gson exclusion strategy that skips any field whose name exactly matches an entry in the list, on
 * every class. It never skips whole classes.
 */
package com.obledor.digital.ebankitcomponentsui.ui.utils

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes

class EbkExclusionStrategy(private val skipAttributesNames: List<String>) : ExclusionStrategy {
    override fun shouldSkipField(fieldAttributes: FieldAttributes?): Boolean {
        return skipAttributesNames.contains(fieldAttributes?.name)
    }

    override fun shouldSkipClass(clazz: Class<*>?): Boolean {
        return false
    }
}
