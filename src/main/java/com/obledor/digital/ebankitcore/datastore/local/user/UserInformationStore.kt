/*
 * Keeps the signed-in user's details, contracts, PIN and app-state flags in key-value storage, one
 * key per property, while the picture is held only in memory and is lost when the process ends.
 * Nullable text properties share the text helpers, where null removes the key and an empty stored
 * string reads back as null. Nullable numbers use -1 as their unset default, and objects and lists
 * go through the storage's object and type-token methods.
 */
package com.obledor.digital.ebankitcore.datastore.local.user

import android.graphics.Bitmap
import com.obledor.digital.ebankitcore.oAuth.useCase.userinfo.UserInfoOutput
import com.obledor.digital.ebankitcore.storage.sharedprefs.PersistentStorage
import com.google.gson.reflect.TypeToken

/**
 * The signed-in user's details, kept in [storage]; the picture stays in memory.
 */
class UserInformationStore(private val storage: PersistentStorage) : UserInformation {

    override var username: String?
        get() = text("username")
        set(value) = text("username", value)

    override var customerName: String?
        get() = text("customerName")
        set(value) = text("customerName", value)

    /**
     * Null removes the stored object rather than writing a null value.
     */
    override var ownerUserInfo: UserInfoOutput?
        get() = storage.getObject("ownerUserInfo", UserInfoOutput::class.java)
        set(value) = if (value == null) storage.remove("ownerUserInfo") else storage.put("ownerUserInfo", value)

    override var ownerUserProfile: UserProfile?
        get() = storage.getObject("ownerUserProfile", UserProfile::class.java)
        set(value) = if (value == null) storage.remove("ownerUserProfile") else storage.put("ownerUserProfile", value)

    /**
     * The TypeToken keeps the List element type for (de)serialization, and a missing or null
     * stored list reads as an empty list.
     */
    override var contractsList: List<UserContract>
        get() = storage.get("contractsList", object : TypeToken<List<UserContract>>() {}.type, emptyList<UserContract>())
            ?: emptyList()
        set(value) = storage.put("contractsList", object : TypeToken<List<UserContract>>() {}.type, value)

    override var customerId: String?
        get() = text("customerId")
        set(value) = text("customerId", value)

    override var customerPicture: Bitmap? = null

    override var pinValue: String?
        get() = text("pinValue")
        set(value) = text("pinValue", value)

    /**
     * A missing key (default -1) or any negative stored value reads as null, while 0 is a real
     * count; writing -2 therefore reads back as null.
     */
    override var pinInvalidAttempts: Int?
        get() = storage.get("pinInvalidAttempts", -1).takeIf { it >= 0 }
        set(value) = if (value == null) storage.remove("pinInvalidAttempts") else storage.put("pinInvalidAttempts", value)

    override var selectedTheme: Int?
        get() = storage.get("selectedTheme", -1).takeIf { it >= 0 }
        set(value) = if (value == null) storage.remove("selectedTheme") else storage.put("selectedTheme", value)

    override var updateThemeFromStartWizardChanges: Boolean
        get() = storage.get("updateThemeFromStartWizardChanges", false)
        set(value) = storage.put("updateThemeFromStartWizardChanges", value)

    override var recreatedApp: Boolean
        get() = storage.get("recreatedApp", false)
        set(value) = storage.put("recreatedApp", value)

    override var isBiometricEnabled: Boolean
        get() = storage.get("isBiometricEnabled", false)
        set(value) = storage.put("isBiometricEnabled", value)

    override var isStartWizardActive: Boolean
        get() = storage.get("isStartWizardActive", false)
        set(value) = storage.put("isStartWizardActive", value)

    /**
     * Defaults to true, unlike the other flags, so a fresh install counts as a first login until
     * this is set to false.
     */
    override var isFirstTimeLogin: Boolean
        get() = storage.get("isFirstTimeLogin", true)
        set(value) = storage.put("isFirstTimeLogin", value)

    override var hasPinActive: Boolean
        get() = storage.get("hasPinActive", false)
        set(value) = storage.put("hasPinActive", value)

    /**
     * An empty string is treated like a missing key, so storing "" reads back as null.
     */
    private fun text(key: String): String? = storage.get(key, "").ifEmpty { null }

    /**
     * Null removes the key instead of writing an empty string.
     */
    private fun text(key: String, value: String?) {
        if (value == null) storage.remove(key) else storage.put(key, value)
    }
}
