/*
 * Maps the app's picture slots to file names in fileStore. The profile and background pictures use
 * fixed names, and custom pictures use the caller's name. Every save goes through save, where a
 * null bitmap deletes the file instead of writing one.
 */
package com.obledor.digital.ebankitcore.storage.filestorage

import android.graphics.Bitmap

/**
 * The profile, background and custom pictures, as encrypted files of [fileStore].
 */
class ImageStoreImpl(private val fileStore: FileStore) : ImageStore {

    override fun loadProfilePicture(): Bitmap? = fileStore.loadBitmapFromFile(PROFILE_PICTURE)

    override fun saveProfilePicture(bitmap: Bitmap?) = save(bitmap, PROFILE_PICTURE)

    override fun removeProfilePicture() = fileStore.removeBitmapInFile(PROFILE_PICTURE)

    override fun loadBackgroundPicture(): Bitmap? = fileStore.loadBitmapFromFile(BACKGROUND_PICTURE)

    override fun saveBackgroundPicture(bitmap: Bitmap?) = save(bitmap, BACKGROUND_PICTURE)

    /**
     * Names reach fileStore unchanged, so a custom name of "profilePicture" reads or overwrites
     * the profile picture.
     */
    override fun loadCustomPicture(fileName: String): Bitmap? = fileStore.loadBitmapFromFile(fileName)

    override fun saveCustomPicture(bitmap: Bitmap?, fileName: String) = save(bitmap, fileName)

    /**
     * A null bitmap removes the stored one.
     */
    private fun save(bitmap: Bitmap?, fileName: String) {
        if (bitmap == null) fileStore.removeBitmapInFile(fileName)
        else fileStore.saveBitmapInEncryptedFile(bitmap, fileName)
    }

    private companion object {
        const val PROFILE_PICTURE = "profilePicture"
        const val BACKGROUND_PICTURE = "backgroundPicture"
    }
}
