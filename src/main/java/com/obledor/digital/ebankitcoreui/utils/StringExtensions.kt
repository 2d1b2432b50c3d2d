/*
 * Adds two nullable-string helpers: one encodes to Base64 and the other parses deep-link page
 * JSON, and each turns null input into a fallback value instead of failing.
 */
package com.obledor.digital.ebankitcoreui.utils

import android.util.Base64
import com.obledor.digital.ebankitcoreui.deepLinks.objects.DeepLinkPageData
import com.google.gson.Gson
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.nio.charset.StandardCharsets

/**
 * Null gives an empty string; otherwise the UTF-8 bytes are encoded without line breaks, so "hi"
 * becomes "aGk=".
 */
fun String?.toBase64():String{
    var encodedString = ""
    if (this != null) {
        val data = this.toByteArray(StandardCharsets.UTF_8)
        val stream: InputStream = ByteArrayInputStream(data)
        // For a byte-array stream, available() is the full remaining length, so the single read
        // copies every byte.
        val bytes = ByteArray(stream.available())
        stream.read(bytes)
        stream.close()
        val base64 = Base64.encodeToString(bytes,
            Base64.NO_WRAP)
        encodedString = base64
    }
    return encodedString
}

/**
 * Null input, and any exception thrown while Gson parses, both yield null.
 */
fun String?.getDeeplinkPageData(): DeepLinkPageData? {
    var result: DeepLinkPageData? = null
    if (this != null) {
        try {
            result = Gson().fromJson(this, DeepLinkPageData::class.java)
        } catch (_: Exception) {
        }
    }
    return result
}
