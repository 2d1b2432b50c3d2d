package com.obledor.digital.ebankitcore.navigation.objects.applicationNavigation.menu.dto

import com.google.gson.annotations.SerializedName

/**
 * navigation-menus.json: the menu groups; the "tabMenu" group holds the top-level tab items.
 */
class MenuDTO(
    @SerializedName("Groups") val groups: List<MenuGroupDTO>
)

class MenuGroupDTO(
    @SerializedName("Name") val name: String,
    @SerializedName("Items") val items: List<MenuItemDTO>
)

/**
 * A top-level item: a [SubMenuItemDTO] that also says whether it starts collapsed ("Reuse").
 */
class MenuItemDTO(
    target: String?,
    id: String,
    alias: String,
    translationResourceKey: String,
    translationAccessibilityResourceKey: String,
    descriptionTranslationResourceKey: String?,
    descriptionTranslationAccessibilityResourceKey: String?,
    styleClass: String?,
    description: String?,
    menuState: MenuState,
    transactionSecurityCenterId: Int?,
    subMenuItems: List<SubMenuItemDTO>,
    group: String?,
    order: Int?,
    @SerializedName("Reuse") val reuse: Boolean?
) : SubMenuItemDTO(
    target, id, alias, translationResourceKey, translationAccessibilityResourceKey,
    descriptionTranslationResourceKey, descriptionTranslationAccessibilityResourceKey, styleClass,
    description, menuState, transactionSecurityCenterId, subMenuItems, group, order
)
