/*
 * Holds one menu entry's mutable data: its identity, translation keys, display hints, security id,
 * child items and ordering. It implements Serializable so instances can go through Java
 * serialization.
 */
package com.obledor.digital.ebankitcore.navigation.objects.applicationNavigation.menu

import com.obledor.digital.ebankitcore.navigation.objects.applicationNavigation.TransactionState
import com.obledor.digital.ebankitcore.navigation.objects.applicationNavigation.menu.dto.MenuState
import com.obledor.digital.ebankitcore.navigation.objects.applicationNavigation.menu.dto.SubMenuItemDTO

import java.io.Serializable

/**
 * The first thirteen properties have no defaults, even the nullable ones. The rest default to an
 * active menu, reuse false, NoAccess transaction state, and null target type, parent and colapsed.
 * Data-class equality compares all of them.
 */
data class MenuItemInfo(
        var target: String?,
        var id: String,
        var alias: String,
        var translationResourceKey: String,
        var translationAccessibilityResourceKey: String,
        var descriptionTranslationResourceKey: String?,
        var descriptionTranslationAccessibilityResourceKey: String?,
        var styleClass: String?,
        var description: String?,
        var transactionSecurityCenterId: Int?,
        var subMenuItems: List<SubMenuItemDTO>,
        var group: String?,
        var order: Int?,
        var menuState: MenuState = MenuState.Active,
        var reuse: Boolean? = false,
        var transactionState: TransactionState = TransactionState.NoAccess,
        var targetType: String? = null,
        var parentId: String? = null,
        var colapsed: Boolean? = null

) : Serializable
