/*
 * Holds one menu entry read from JSON by Gson, whose child entries nest recursively through
 * subMenuItems, and compares entries by value. Equality and hashing cover all fourteen constructor
 * properties, so two trees match only when every field at every depth matches.
 */
package com.obledor.digital.ebankitcore.navigation.objects.applicationNavigation.menu.dto

import com.google.gson.annotations.SerializedName

/**
 * The class is open, but equals compares runtime classes, so a subclass instance is never equal to
 * a base instance with the same fields.
 */
open class SubMenuItemDTO(
    @SerializedName("Target") val target: String?,
    @SerializedName("ID") val id: String,
    @SerializedName("Alias") val alias: String,
    @SerializedName("TranslationResourceKey") val translationResourceKey: String,
    @SerializedName("TranslationAccessibilityResourceKey") val translationAccessibilityResourceKey: String,
    @SerializedName("DescriptionTranslationResourceKey") val descriptionTranslationResourceKey: String?,
    @SerializedName("DescriptionTranslationAccessibilityResourceKey") val descriptionTranslationAccessibilityResourceKey: String?,
    @SerializedName("StyleClass") val styleClass: String?,
    @SerializedName("Description") val description: String?,
    @SerializedName("MenuState") val menuState: MenuState = MenuState.Active,
    @SerializedName("TransactionSecurityCenterID") val transactionSecurityCenterId: Int?,
    @SerializedName("SubMenuItems") val subMenuItems: List<SubMenuItemDTO>,
    @SerializedName("Group") val group: String?,
    @SerializedName("Order") val order: Int?
) {
    /**
     * Uses the same fields as equals so equal entries always share a hash; nulls add 0 and Ints
     * add their raw value, e.g. a null target starts result at 0, then result becomes
     * id.hashCode().
     */
    override fun hashCode(): Int {
        var result = target?.hashCode() ?: 0
        result = 31 * result + id.hashCode()
        result = 31 * result + alias.hashCode()
        result = 31 * result + translationResourceKey.hashCode()
        result = 31 * result + translationAccessibilityResourceKey.hashCode()
        result = 31 * result + (descriptionTranslationResourceKey?.hashCode() ?: 0)
        result = 31 * result + (descriptionTranslationAccessibilityResourceKey?.hashCode() ?: 0)
        result = 31 * result + (styleClass?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + menuState.hashCode()
        result = 31 * result + (transactionSecurityCenterId ?: 0)
        // List hashing calls each child's hashCode, so the cost grows with the size of the whole
        // subtree.
        result = 31 * result + subMenuItems.hashCode()
        result = 31 * result + (group?.hashCode() ?: 0)
        result = 31 * result + (order ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Rejects null and any other runtime class, which keeps equality symmetric for this open
        // class.
        if (javaClass != other?.javaClass) return false

        other as SubMenuItemDTO

        if (target != other.target) return false
        if (id != other.id) return false
        if (alias != other.alias) return false
        if (translationResourceKey != other.translationResourceKey) return false
        if (translationAccessibilityResourceKey != other.translationAccessibilityResourceKey) return false
        if (descriptionTranslationResourceKey != other.descriptionTranslationResourceKey) return false
        if (descriptionTranslationAccessibilityResourceKey != other.descriptionTranslationAccessibilityResourceKey) return false
        if (styleClass != other.styleClass) return false
        if (description != other.description) return false
        if (menuState != other.menuState) return false
        if (transactionSecurityCenterId != other.transactionSecurityCenterId) return false
        // List equality pairs children by position and recurses into this method, so the same
        // children in a different order are unequal.
        if (subMenuItems != other.subMenuItems) return false
        if (group != other.group) return false
        if (order != other.order) return false

        return true
    }
}
