/*
 * Gson deserializer that rebuilds a Uri by passing the element's string value to Uri.parse;
 * JSONUtils registers it for Uri.
 */
package com.obledor.digital.ebankitcore.util.json

import android.net.Uri
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class UriDeserializer : JsonDeserializer<Uri> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Uri {
        return Uri.parse(json?.asString)
    }
}
