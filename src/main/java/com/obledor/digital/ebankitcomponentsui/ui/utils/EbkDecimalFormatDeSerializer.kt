/*
 * Gson deserializer that rebuilds a DecimalFormat from its JSON pattern string using the default
 * locale's symbols. A null element yields null.
 */
package com.obledor.digital.ebankitcomponentsui.ui.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type
import java.text.DecimalFormat

class EbkDecimalFormatDeSerializer: JsonDeserializer<DecimalFormat> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): DecimalFormat? {
        return json?.asString?.let { DecimalFormat(it) }
    }
}
