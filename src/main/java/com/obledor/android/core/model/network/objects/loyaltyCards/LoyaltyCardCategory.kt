/*
 * Models a loyalty-card category that is either user-made, with a custom name and photo file, or
 * built-in, with a string resource, drawable resource and default id. The value -1 marks any of
 * these ints as unset. Display methods fetch resources through the application context held by
 * CoreApplicationClass. Equality covers the seven constructor fields but not categoryUUID, which
 * is given a random value at construction.
 */
package com.obledor.android.core.model.network.objects.loyaltyCards

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import com.obledor.android.core.CoreApplicationClass

import java.io.Serializable
import java.util.UUID

data class LoyaltyCardCategory(var name: String? = null,
                               var defaultNameStringId: Int = -1,
                               var photoPath: String? = null,
                               var defaultId: Int = -1,
                               var isVisible: Boolean = true,
                               var isDeleted: Boolean = false,
                               var defaultDrawableId: Int = -1
) : Serializable {


    /**
     * User-made category: defaultId stays -1, so isDefaultCategory returns false.
     */
    constructor(name: String?,
                photoPath: String?) : this(
            name,
            defaultId = -1,
            photoPath = photoPath
    )

    constructor(defaultNameId: Int,
                defaultDrawableID: Int,
                defaultId: Int,
                isVisible: Boolean
    ) : this(
            defaultNameStringId = defaultNameId,
            defaultDrawableId = defaultDrawableID,
            defaultId = defaultId,
            isVisible = isVisible
    )

    /**
     * Same as the four-argument form, but isVisible keeps its default of true.
     */
    constructor(defaultNameId: Int,
                defaultDrawableID: Int,
                defaultId: Int)
            : this(
            defaultNameStringId = defaultNameId,
            defaultDrawableId = defaultDrawableID,
            defaultId = defaultId
    )

    /**
     * Declared in the body, so the generated copy() draws a fresh random UUID rather than keeping
     * this one.
     */
    var categoryUUID: UUID = UUID.randomUUID()

    /**
     * Unlike copy(), this keeps categoryUUID, so the copy still refers to the same category.
     */
    fun copyOfLoyaltyCardCategory(): LoyaltyCardCategory {
        val loyaltyCardCategory = LoyaltyCardCategory()
        loyaltyCardCategory.name = name
        loyaltyCardCategory.defaultNameStringId = defaultNameStringId
        loyaltyCardCategory.photoPath = photoPath
        loyaltyCardCategory.defaultId = defaultId
        loyaltyCardCategory.isVisible = isVisible
        loyaltyCardCategory.defaultDrawableId = defaultDrawableId
        loyaltyCardCategory.categoryUUID = categoryUUID
        loyaltyCardCategory.isDeleted = isDeleted
        return loyaltyCardCategory
    }

    /**
     * A custom name wins over the resource. With name null and defaultNameStringId set, the
     * localized resource string is returned; with both unset, it returns null.
     */
    fun getCategoryName(): String? {
        return if (name == null && defaultNameStringId != -1) {
            CoreApplicationClass.getInstance().context.resources.getString(defaultNameStringId)
        } else name
    }

    /**
     * A photo file takes precedence over the drawable. BitmapFactory returns null when the file
     * cannot be decoded.
     */
    fun getCategoryPhoto(): Bitmap? {
        return if (photoPath != null) BitmapFactory.decodeFile(photoPath)
        else if (defaultDrawableId != -1) {
            BitmapFactory.decodeResource(CoreApplicationClass.getInstance().context.resources, defaultDrawableId)
        } else null
    }

    fun isDefaultCategory(): Boolean {
        return defaultId != -1
    }

    override fun equals(other: Any?): Boolean {

        if (this === other) return true
        if (other !is LoyaltyCardCategory) return false

        // From here, all seven constructor fields must match. Two categories that differ only in
        // categoryUUID count as equal.
        val that = other as LoyaltyCardCategory?
        if (name != that!!.name) return false
        if (defaultNameStringId != that.defaultNameStringId) return false
        if (photoPath != that.photoPath) return false
        if (defaultId != that.defaultId) return false
        if (isVisible != that.isVisible) return false
        if (isDeleted != that.isDeleted) return false
        return if (defaultDrawableId != that.defaultDrawableId) false else true
    }

    override fun hashCode(): Int {
        // Hashes the same seven fields that equals compares, so equal objects get equal hashes.
        var result = if (name != null) name!!.hashCode() else 0
        result = 31 * result + defaultNameStringId.hashCode()
        result = 31 * result + if (photoPath != null) photoPath!!.hashCode() else 0
        result = 31 * result + defaultId.hashCode()
        result = 31 * result + isVisible.hashCode()
        result = 31 * result + isDeleted.hashCode()
        result = 31 * result + defaultDrawableId.hashCode()
        return result
    }

    override fun toString(): String {
        // Unlike equals and hashCode, the string includes categoryUUID.
        return "LoyaltyCardCategory(name=$name, defaultNameStringId=$defaultNameStringId," +
                "photoPath=$photoPath, defaultId=$defaultId, isVisible=$isVisible," +
                "isDeleted=$isDeleted, defaultDrawableId=$defaultDrawableId, categoryUUID=$categoryUUID)"
    }


}
