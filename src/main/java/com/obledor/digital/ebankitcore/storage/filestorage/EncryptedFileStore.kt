/*
 * Turns a bitmap into PNG bytes, encrypts them with AES in GCM mode under a fresh random IV, and
 * writes one file per name under filesDir. Loading splits the first 12 bytes off as the IV and
 * decrypts the rest with the same key and constants. A file that fails the tag check, or does not
 * decode as an image, loads as null. Errors are logged rather than thrown.
 */
package com.obledor.digital.ebankitcore.storage.filestorage

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.obledor.digital.ebankitcore.util.logger.Logger
import java.io.ByteArrayOutputStream
import java.io.File
import java.security.Key
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec

/**
 * Keeps bitmaps as PNG files in the app's private files folder, encrypted with [secretKey]
 * (AES/GCM, the 12-byte IV written before the cipher text).
 */
class EncryptedFileStore(private val context: Context, private val secretKey: Key) : FileStore {

    override fun saveBitmapInEncryptedFile(bitmap: Bitmap, fileName: String) {
        try {
            // Quality 100 is ignored for PNG, which is lossless.
            val png = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
            // A new IV on each save matters because reusing a GCM IV under one key breaks both its
            // secrecy and its integrity check.
            val iv = ByteArray(IV_SIZE).also { SecureRandom().nextBytes(it) }
            val cipher = Cipher.getInstance(TRANSFORMATION)
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, GCMParameterSpec(TAG_BITS, iv))
            // doFinal appends the 16-byte tag, so a 1000-byte PNG becomes a file of 12 + 1000 + 16
            // = 1028 bytes. An existing file of that name is overwritten.
            File(context.filesDir, fileName).writeBytes(iv + cipher.doFinal(png))
        } catch (e: Exception) {
            Logger.error(TAG, "Unable to save $fileName")
        }
    }

    override fun loadBitmapFromFile(fileName: String): Bitmap? {
        val file = File(context.filesDir, fileName)
        if (!file.exists()) return null
        return try {
            val bytes = file.readBytes()
            val cipher = Cipher.getInstance(TRANSFORMATION)
            cipher.init(Cipher.DECRYPT_MODE, secretKey, GCMParameterSpec(TAG_BITS, bytes, 0, IV_SIZE))
            // A file shorter than the IV, one missing its tag, or one altered anywhere throws. The
            // catch then returns null.
            val png = cipher.doFinal(bytes, IV_SIZE, bytes.size - IV_SIZE)
            BitmapFactory.decodeByteArray(png, 0, png.size)
        } catch (e: Exception) {
            Logger.error(TAG, "Unable to read $fileName")
            null
        }
    }

    override fun removeBitmapInFile(fileName: String) {
        // delete returns false for a missing file and that result is ignored, so removing an
        // absent picture does nothing.
        File(context.filesDir, fileName).delete()
    }

    private companion object {
        const val TAG = "EncryptedFileStore"
        const val TRANSFORMATION = "AES/GCM/NoPadding"
        const val IV_SIZE = 12
        const val TAG_BITS = 128
    }
}
