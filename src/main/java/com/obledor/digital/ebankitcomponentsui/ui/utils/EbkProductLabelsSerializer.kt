/*
 * Writes a ProductLabel as a single JSON string primitive rather than an object, which is the form
 * EbkProductLabelsDeserializer unwraps. The spannable and the label type are nested as JSON text,
 * so the output holds escaped JSON. A null label becomes an empty string.
 */
package com.obledor.digital.ebankitcomponentsui.ui.utils

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.ProductLabel
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

import org.json.JSONObject

class EbkProductLabelsSerializer : JsonSerializer<ProductLabel> {
    override fun serialize(
        src: ProductLabel?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        src?.let {

            val jsonObject = JSONObject()

            jsonObject.put("id", src.id)
            jsonObject.put("valueString", src.valueString)
            jsonObject.put("valueSpannable", src.valueSpannable.toJson())
            jsonObject.put("checkInSearch", src.checkInSearch)
            // A plain Gson writes labelType by reflection; the reader picks the subtype from its
            // "id" field.
            jsonObject.put("labelType", Gson().toJson(src.labelType))
            jsonObject.put("propertyName", src.propertyName)

            return JsonPrimitive(jsonObject.toString())

        }

        return JsonPrimitive("")

    }
}
