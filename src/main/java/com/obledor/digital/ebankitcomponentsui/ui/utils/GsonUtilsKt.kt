/*
 * Gson helpers that store label maps and spannables as text. Map.toJson encodes each value to its
 * own JSON string and then encodes the resulting String-to-String map, so every value is encoded
 * twice. getMutableMapFromJson reads that text back into a map of the per-value JSON strings.
 * SpannableString.toJson and spannableFromJson round-trip text with its ForegroundColorSpans as
 * {"text", "spans":[{color,start,end}]}.
 */
package com.obledor.digital.ebankitcomponentsui.ui.utils

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.ProductLabel
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type
import java.text.DecimalFormat

import org.json.JSONArray
import org.json.JSONObject

internal fun Map<String, *>?.toJson(): String {
    return this?.let {

        // ProductLabel values go through EbkProductLabelsSerializer and DecimalFormat values
        // through EbkDecimalFormatSerializer. The listed field names are handed to
        // EbkExclusionStrategy.
        val gson = GsonBuilder()
            .registerTypeAdapter(ProductLabel::class.java, EbkProductLabelsSerializer())
            .registerTypeAdapter(DecimalFormat::class.java, EbkDecimalFormatSerializer())
            .setExclusionStrategies(
                EbkExclusionStrategy(
                    listOf(
                        "mLifecycleRegistry",
                        "mFragments",
                        "mResumed",
                        "mStopped",
                        "mResources"
                    )
                )
            )
            .create()

        // Example: a map of "a" to 1 and "b" to "x" first becomes "a"→"1" and "b"→"\"x\"", and the
        // outer toJson then escapes those strings.
        val map = mutableMapOf<String, String>()
        it.forEach { entry ->
            map[entry.key] = gson.toJson(entry.value)
        }

        gson.toJson(map) ?: ""
    } ?: ""
}

internal fun String?.getMutableMapFromJson(): MutableMap<String, String> {
    // Gson writes a null value as the text "null", so that text is treated like empty input and
    // gives an empty map.
    if (this.isNullOrEmpty() || this == "null") return mutableMapOf()

    val gson = GsonBuilder()
        .setExclusionStrategies(
            EbkExclusionStrategy(
                listOf(
                    "mLifecycleRegistry",
                    "mFragments",
                    "mResumed",
                    "mStopped",
                    "mResources"
                )
            )
        )
        .create()
    // Values come back as the per-entry JSON strings written by toJson; nothing here decodes them
    // further.
    val mapType: Type = object : TypeToken<MutableMap<String, String>?>() {}.type
    return gson.fromJson(this, mapType)
}

internal fun SpannableString?.toJson(): String {

    this?.let {

        val jsonObject = JSONObject()
        jsonObject.put("text", this.toString())


        val spans = JSONArray()
        val start = 0
        val end = this.length

        // Only ForegroundColorSpan is kept and other span types are dropped. start and end are
        // char offsets into the text.
        this.getSpans(start, end, ForegroundColorSpan::class.java).let { _spans ->
            _spans.indices.forEach { index ->
                val color = _spans[index].foregroundColor
                val spanStart = this.getSpanStart(_spans[index])
                val spanEnd = this.getSpanEnd(_spans[index])

                val colorJson = JSONObject()

                colorJson.put("color", color)
                colorJson.put("start", spanStart)
                colorJson.put("end", spanEnd)

                spans.put(colorJson)
            }
        }

        jsonObject.put("spans", spans)

        return jsonObject.toString()

    } ?: run {
        return ""
    }


}

internal fun spannableFromJson(json: JsonElement?): SpannableString? {
    val jsonObject = json?.asJsonObject


    return jsonObject?.let {
        val text = jsonObject.get("text")?.asString
        val spans = jsonObject.getAsJsonArray("spans")

        val spannable = SpannableString(text)

        spans.forEach {
            val color = it.asJsonObject.get("color").asInt
            val start = it.asJsonObject.get("start").asInt
            val end = it.asJsonObject.get("end").asInt

            // Every span is restored as SPAN_EXCLUSIVE_EXCLUSIVE whatever its original flags.
            // Example: color with start 0 and end 3 over "abcdef" colours "abc".
            spannable.setSpan(
                ForegroundColorSpan(color),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        spannable

    }
}
