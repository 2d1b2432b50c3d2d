package com.obledor.digital.marketplacebaseui.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.util.Base64
import java.io.ByteArrayOutputStream

object BitmapUtils {

    /**
     * Rotates a Bitmap image based on EXIF orientation tag.
     *
     * @param bitmap      The input Bitmap to be rotated.
     * @param orientation The EXIF orientation tag of the image.
     * @return The rotated Bitmap.
     */
    fun rotateBitmap(bitmap: Bitmap, orientation: Int): Bitmap {
        val matrix = Matrix()
        when (orientation) {
            ExifInterface.ORIENTATION_NORMAL -> return bitmap
            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> matrix.postScale(-1f, 1f)
            ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90f)
            ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180f)
            ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270f)
            ExifInterface.ORIENTATION_FLIP_VERTICAL -> matrix.postScale(1f, -1f)
            // Each post call applies after the previous one, so this rotates by 90 degrees and
            // then mirrors horizontally.
            ExifInterface.ORIENTATION_TRANSPOSE -> {
                matrix.postRotate(90f)
                matrix.postScale(-1f, 1f)
            }

            ExifInterface.ORIENTATION_TRANSVERSE -> {
                matrix.postRotate(-90f)
                matrix.postScale(-1f, 1f)
            }

            else -> return bitmap
        }
        // Filtering smooths the resampled pixels. Width and height swap for 90 and 270 degree
        // turns.
        val rotatedBitmap =
            Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        // Keeping the source density keeps the drawn size the same as the original.
        rotatedBitmap.density = bitmap.density
        return rotatedBitmap
    }

    /**
     * Converts a Base64-encoded image string to a Bitmap object.
     *
     * @param base64Str The Base64-encoded image string, including the data type and encoding info at the beginning.
     * @return The decoded Bitmap object.
     * @throws IllegalArgumentException if the Base64 string is malformed.
     */
    @Throws(IllegalArgumentException::class)
    fun convertToBitmap(base64Str: String): Bitmap {
        // Drops a header such as "data:image/jpeg;base64,". With no comma, indexOf gives -1, so
        // the whole string is decoded.
        val imageString = base64Str.substring(base64Str.indexOf(",") + 1)
        val decodedBytes = Base64.decode(imageString, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
    }

    /**
     * Converts a Bitmap object to a Base64-encoded image string using JPEG format with a specified compression quality.
     *
     * @param bitmap  The input Bitmap object to be converted.
     * @param quality The compression quality (0 - 100). Higher values result in better quality but larger file sizes.
     * @return The Base64-encoded image string.
     */
    fun convertToBase64(bitmap: Bitmap, quality: Int): String {
        val stream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream)
        val byteArray = stream.toByteArray()
        // NO_WRAP keeps the output on one line.
        return Base64.encodeToString(byteArray, Base64.NO_WRAP)
    }

    // Approximate decoded size of the Base64 data, in kilobytes.
    fun calculateBase64Size(base64: String): Int {
        // Every 4 characters encode 3 bytes. For example, 1368 characters give 1026 bytes, which
        // is 1 KB. Integer division truncates, so anything under 1 KB gives 0.
        return (base64.replace("=", "").length * 3 / 4) / 1024
    }
}
