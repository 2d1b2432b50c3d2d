/*
 * Deserializes an EbkProductItem with a Gson built on each call. That Gson registers adapters for
 * product labels, available actions, item status and DecimalFormat, so nested fields of those
 * types use the custom deserializers. This deserializer is not registered on the inner Gson, so
 * the top-level object is read by reflection without recursing back here. The passed context is
 * unused.
 */
package com.obledor.digital.ebankitcomponentsui.ui.utils

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.EbkProductItemView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItemAvailableAction
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.ProductLabel
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type
import java.text.DecimalFormat

class EbkProductItemDeserializer : JsonDeserializer<EbkProductItem> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): EbkProductItem {
        val gson = GsonBuilder()
            .registerTypeAdapter(
                ProductLabel::class.java,
                EbkProductLabelsDeserializer()
            ).registerTypeAdapter(
                EbkProductItemAvailableAction::class.java,
                EbkProductItemAvailableActionDeserializer()
            ).registerTypeAdapter(
                EbkProductItemView.ProductItemStatus::class.java,
                EbkProductItemStatusDeserializer()
            ).registerTypeAdapter(
                DecimalFormat::class.java,
                EbkDecimalFormatDeSerializer()
            ).create()

        // typeOfT is passed through unchanged, so the caller's declared target type decides what
        // is built.
        return gson.fromJson(json, typeOfT)
    }
}
