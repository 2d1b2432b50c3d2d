/*
 * Gson exclusion strategy that skips every field whose name appears in the given list, whatever
 * class declares it, and never skips whole classes.
 */
package com.obledor.digital.ebankitcore.util.json

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes

class EbkExclusionStrategy(private val skipAttributesNames: List<String>) :
    ExclusionStrategy {
    override fun shouldSkipClass(aClass: Class<*>?): Boolean {
        return false
    }

    override fun shouldSkipField(f: FieldAttributes?): Boolean {
        return skipAttributesNames.contains(f?.name)
    }
}
