/*
 * Gson serializer that writes a Uri as a JSON string primitive holding its toString text, the form
 * UriDeserializer reads back.
 */
package com.obledor.digital.ebankitcore.util.json

import android.net.Uri
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class UriSerializer : JsonSerializer<Uri> {
    override fun serialize(
        src: Uri?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement =
        JsonPrimitive(src.toString())
}
