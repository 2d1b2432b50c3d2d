/*
 * Deserializes EbkProductItemView.ProductItemStatus with a fresh default Gson and ignores the
 * passed context. Because that Gson lacks this adapter, parsing uses Gson's built-in handling and
 * does not recurse into this deserializer.
 */
package com.obledor.digital.ebankitcomponentsui.ui.utils

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.EbkProductItemView
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

class EbkProductItemStatusDeserializer : JsonDeserializer<EbkProductItemView.ProductItemStatus> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): EbkProductItemView.ProductItemStatus {
        return Gson().fromJson(json, typeOfT)
    }
}
