/*
 * Converts between Base64 text and Android Bitmap images, both directions.
 */
package com.obledor.digital.ebankitcore.util.base64ImageConverter

import android.graphics.Bitmap

interface Base64ImageConverter {
    fun convert(base64Image: String): Bitmap?
    fun convert(bitmapImage: Bitmap): String
}
