/*
 * Turns one serialized ProductLabel back into an object, or returns null for null input. The
 * element is a JSON string that holds a JSON object. Its "valueSpannable" and "labelType" fields
 * are JSON strings too, so each is parsed a second time: the first with spannableFromJson, the
 * second with a Gson that knows EbkProductItemViewLabelTypeDeserializer.
 */
package com.obledor.digital.ebankitcomponentsui.ui.utils

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.EbkProductItemView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.ProductLabel
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject

import java.lang.reflect.Type

class EbkProductLabelsDeserializer : JsonDeserializer<ProductLabel?> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): ProductLabel? {
        // This Gson is built on every call and decodes labelType through the custom deserializer
        // instead of plain reflection.
        val gsonInstance: Gson =
            GsonBuilder()
                .registerTypeAdapter(
                    EbkProductItemView.LabelType::class.java,
                    EbkProductItemViewLabelTypeDeserializer()
                )
                .create()

        // Each label is stored as a JSON string, as written by EbkProductLabelsSerializer
        return json?.let {
            // it.asString unwraps the primitive written by the serializer, and fromJson parses
            // that text into a JsonObject.
            val jsonString = Gson().fromJson(it.asString, JsonObject::class.java)


            // Arguments go by position. valueString and propertyName may be absent and become
            // null; the other four keys are read without a null check.
            ProductLabel(
                jsonString.get("id").asString,
                jsonString.get("valueString")?.asString,
                spannableFromJson(
                    Gson().fromJson(
                        jsonString.get("valueSpannable").asString,
                        JsonObject::class.java
                    )
                ),
                jsonString.get("checkInSearch").asBoolean,
                gsonInstance.fromJson(
                    jsonString.get("labelType").asString,
                    EbkProductItemView.LabelType::class.java
                ),
                jsonString.get("propertyName")?.asString
            )
        }
    }

}
