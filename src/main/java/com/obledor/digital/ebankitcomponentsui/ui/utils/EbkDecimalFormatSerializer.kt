/*
 * Gson serializer that writes a DecimalFormat as its pattern string, the form
 * EbkDecimalFormatDeSerializer reads back. A null format becomes an empty string rather than JSON
 * null.
 */
package com.obledor.digital.ebankitcomponentsui.ui.utils

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type
import java.text.DecimalFormat

class EbkDecimalFormatSerializer: JsonSerializer<DecimalFormat> {
    override fun serialize(src: DecimalFormat?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        return JsonPrimitive(src.let { it?.toPattern() ?: "" })
    }
}
