/*
 * Declares saving a bitmap to an encrypted file, loading it back by name (possibly null), and
 * removing it.
 */
package com.obledor.digital.ebankitcore.storage.filestorage

import android.graphics.Bitmap

interface FileStore {

    fun saveBitmapInEncryptedFile(bitmap: Bitmap, fileName: String)

    fun loadBitmapFromFile(fileName: String): Bitmap?

    fun removeBitmapInFile(fileName: String)
}
