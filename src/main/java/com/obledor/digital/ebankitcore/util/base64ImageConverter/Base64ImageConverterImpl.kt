/*
 * Implements the conversion with Android's Base64 and BitmapFactory, and always encodes bitmaps as
 * PNG.
 */
package com.obledor.digital.ebankitcore.util.base64ImageConverter

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import java.io.ByteArrayOutputStream

class Base64ImageConverterImpl : Base64ImageConverter {
    override fun convert(base64Image: String): Bitmap? {
        // Malformed Base64 yields null.
        val imageBytes = try {
            Base64.decode(base64Image, Base64.DEFAULT)
        } catch (e: IllegalArgumentException) {
            null
        }
        // Bytes that decode as Base64 but are not a readable image also give null, because
        // decodeByteArray returns null for them.
        return imageBytes?.let {
            BitmapFactory.decodeByteArray(imageBytes, 0, it.size)
        }
    }

    override fun convert(bitmapImage: Bitmap): String {
        val baos = ByteArrayOutputStream()
        // PNG is lossless, so the quality of 100 has no effect; Base64.DEFAULT inserts line breaks
        // in the output.
        bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, baos)
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT)
    }
}
