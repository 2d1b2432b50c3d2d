/*
 * Deserializes EbkProductItemAvailableAction with a fresh default Gson and ignores the passed
 * context. Because that Gson does not have this adapter registered, the call reads fields by
 * reflection and does not re-enter this deserializer.
 */
package com.obledor.digital.ebankitcomponentsui.ui.utils

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItemAvailableAction
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

class EbkProductItemAvailableActionDeserializer : JsonDeserializer<EbkProductItemAvailableAction> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): EbkProductItemAvailableAction {
        return Gson().fromJson(json, typeOfT)
    }
}
