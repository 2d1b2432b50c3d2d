/*
 * Rebuilds a LabelType from its JSON object by reading the "id" field. An id equal to a default
 * Text's id gives Text, an id equal to Entity's id gives the Entity object, and anything else ends
 * in Balance. Fields missing from the object are filled with style resources from R.
 * EbkProductLabelsDeserializer registers this adapter to decode the labelType field.
 */
package com.obledor.digital.ebankitcomponentsui.ui.utils

import com.obledor.digital.ebankitcomponentsui.R
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.EbkProductItemView
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

class EbkProductItemViewLabelTypeDeserializer : JsonDeserializer<EbkProductItemView.LabelType> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): EbkProductItemView.LabelType {

        val jsonObject = json?.asJsonObject

        // id is null when json is null or has no "id" key, and it is compared as null below.
        val id = if (jsonObject != null && jsonObject.get("id") != null) {
            jsonObject["id"].asString
        } else {
            null
        }

        // The Text here is built with its default arguments, so only the id decides the case, not
        // the style.
        if (id == EbkProductItemView.LabelType.Text().id) {
            // styleRes falls back to R.style.EbkProductItemName when the key is absent.
            val styleRes = jsonObject?.get("styleRes")?.asInt ?: R.style.EbkProductItemName

            return EbkProductItemView.LabelType.Text(styleRes)
        }

        val entityId = if (jsonObject != null && jsonObject.get("id") != null) {
            jsonObject["id"].asString
        } else {
            null
        }

        if (entityId == EbkProductItemView.LabelType.Entity.id) {
            return EbkProductItemView.LabelType.Entity
        }

        // Each Balance field falls back on its own: privacy mode off, the privacy and balance
        // value styles from R, and a null accessibility text. A bare {"id": ...} with an unknown
        // id still yields a Balance.
        val isPrivacyModeActive = jsonObject?.get("isPrivacyModeActive")?.asBoolean ?: false
        val privacyModeTextStyleRes =
            if (jsonObject != null && jsonObject.get("privacyModeTextStyleRes") != null) {
                jsonObject["privacyModeTextStyleRes"].asInt
            } else {
                R.style.EbkProductItemPrivacyStyle
            }
        val balanceAccessibilityText =
            jsonObject?.get("balanceAccessibilityText")?.asString
        val styleRes = if (jsonObject != null && jsonObject.get("styleRes") != null) {
            jsonObject["styleRes"].asInt
        } else {
            R.style.EbkProductItemBalanceValueStyle
        }
        return EbkProductItemView.LabelType.Balance(
            isPrivacyModeActive = isPrivacyModeActive,
            privacyModeTextStyleRes = privacyModeTextStyleRes,
            balanceAccessibilityText = balanceAccessibilityText,
            styleRes = styleRes
        )

    }
}
