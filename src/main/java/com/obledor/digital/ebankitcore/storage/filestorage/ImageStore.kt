/*
 * Declares loading, saving and, for the profile picture only, removing bitmaps for a profile
 * picture, a background picture and caller-named pictures; loads may return null.
 */
package com.obledor.digital.ebankitcore.storage.filestorage

import android.graphics.Bitmap

interface ImageStore {

    fun loadProfilePicture(): Bitmap?
    fun saveProfilePicture(bitmap: Bitmap?)
    fun removeProfilePicture()

    fun loadBackgroundPicture(): Bitmap?
    fun saveBackgroundPicture(bitmap: Bitmap?)

    fun loadCustomPicture(fileName: String): Bitmap?
    fun saveCustomPicture(bitmap: Bitmap?, fileName: String)
}
