package com.obledor.digital.ebankitcoreui.utils

import com.obledor.digital.ebankitcore.navigation.objects.applicationNavigation.TransactionState
import com.obledor.digital.ebankitcore.navigation.objects.applicationNavigation.menu.MenuItemInfo
import com.obledor.digital.ebankitcore.navigation.objects.applicationNavigation.menu.dto.MenuState
import com.obledor.digital.ebankitcore.navigation.objects.applicationNavigation.pages.ApplicationPageInfo

/**
 * This method filter all obledor pages that must not appear on presentation by the transaction states from menu
 *
 * @receiver list of menu items from main menu to be validated
 * @param applicationPages static list of application pages from obledor navigation
 * @return a filtered list of application pages
 * */
fun List<MenuItemInfo>.filterEbkAuthorizedPages(applicationPages: List<ApplicationPageInfo>?): List<ApplicationPageInfo> =
    (applicationPages ?: listOf()).toMutableList().apply {
        // Only items whose state is NoAccess are treated as unauthorized.
        val unauthorizedPages = filterListEbkUnauthorizedPagesByTransactionState()

        unauthorizedPages.forEach {
            // Each unauthorized item removes at most one page, the first one that matches it.
            it.checkMenuItemAndChildrenByTransactionState(unauthorizedPages, applicationPages)?.let { page ->
                remove(page)
            }
        }
    }

/**
 * This method checks if a menu item, or any of its sub menu items, is unauthorized and, if so,
 * returns its application page
 *
 * @receiver menu item to be validated
 * @param listUnauthorizedMenuPages list of unauthorized menu items
 * @param allNavigationPages static list of application pages from obledor navigation
 * @return the application page that must be removed, or null if none
 * */
fun MenuItemInfo.checkMenuItemAndChildrenByTransactionState(
    listUnauthorizedMenuPages: List<MenuItemInfo>,
    allNavigationPages: List<ApplicationPageInfo>?,
): ApplicationPageInfo? {
    var shouldRemove = true
    if (subMenuItems.isEmpty()) {
        // A non-null target takes precedence over the id. A null id turns into the text "null", so
        // two items with no target and no id match each other.
        val menuItem = listUnauthorizedMenuPages.getMenuItemFromTargetOrTrxId(target ?: transactionSecurityCenterId.toString())
        if (menuItem == null) {
            shouldRemove = false
        }
    } else {
        // Removed when at least one sub menu item is unauthorized
        shouldRemove = false
        // Sub items that are not in the unauthorized list are ignored. A sub item that is in the
        // list is checked again through its copy in that list, recursing down the menu tree.
        subMenuItems.forEach {
            val menuItemFromTargetOrTrxId = listUnauthorizedMenuPages.getMenuItemFromTargetOrTrxId(
                targetOrTrxId = it.target ?: it.transactionSecurityCenterId.toString()
            )
            if (menuItemFromTargetOrTrxId?.checkMenuItemAndChildrenByTransactionState(
                    listUnauthorizedMenuPages,
                    allNavigationPages
                ) != null
            ) {
                shouldRemove = true
            }
        }
    }

    var foundValue: ApplicationPageInfo? = null

    if (!allNavigationPages.isNullOrEmpty()) {
        // A page matches on target, or on the id compared as text. The first match wins.
        foundValue = allNavigationPages.firstOrNull { item ->
            (target?.let { it == item.target } == true) || (transactionSecurityCenterId?.let {
                it.toString() == item.transactionSecurityCenterId
            } == true)
        }
    }

    // The page is looked up in every case. Null comes back when no page matched or when the item
    // must stay.
    return foundValue.takeIf { shouldRemove }
}

/**
 * This method returns the menu items whose transaction state marks them as unauthorized
 *
 * @receiver list of menu items to be filtered
 * @return list of unauthorized menu items that must not appear on presentation
 * */
fun List<MenuItemInfo>.filterListEbkUnauthorizedPagesByTransactionState(): List<MenuItemInfo> {
    return this.filter {
        it.transactionState == TransactionState.NoAccess
    }
}

/**
 * This method try to get an application page from its target or its trx id
 *
 * @receiver list of navigation pages to search the page from
 * @param targetOrTrxId string with the target or trx id page to be compared to
 * @return the first found application page related with the specified parameters
 * */
fun List<ApplicationPageInfo>.getApplicationPageFromTargetOrTrxId(targetOrTrxId: String?): ApplicationPageInfo? {
    forEach {
        val identifier = it.target ?: it.transactionSecurityCenterId.toString()
        // The identifier is never null, so a null argument returns null.
        if (identifier == targetOrTrxId) return it
    }
    return null
}

/**
 * This method try to get a menu item from its target or its trx id
 *
 * @receiver list of menu items to search the page from
 * @param targetOrTrxId string with the target or trx id page to be compared to
 * @return the first found menu item related with the specified parameters
 * */
fun List<MenuItemInfo>.getMenuItemFromTargetOrTrxId(targetOrTrxId: String?): MenuItemInfo? {
    forEach {
        val identifier = it.target ?: it.transactionSecurityCenterId.toString()
        // The identifier is never null, so a null argument returns null.
        if (identifier == targetOrTrxId) return it
    }
    return null
}

/**
 * This method returns a list of all application pages from navigation from a specified parent id property of the
 * object and its menu state defined as active, ordered by its order property
 *
 * @param applicationPages the static list of application pages from navigation
 * @param parentId the parent id to filter and return a filtered list of application pages
 * @return an ordered list of application pages from navigation filtered by its parent id property
 * */
fun List<MenuItemInfo>.getApplicationPagesFromParentId(
    applicationPages: List<ApplicationPageInfo>?,
    parentId: String? = null
): List<ApplicationPageInfo> =
    filter {
        // A null parentId selects top-level items. Menu items with no page of the same id are
        // dropped, and the order property decides the order of the rest.
        it.parentId == parentId && it.menuState == MenuState.Active
    }.sortedBy { it.order }.map { it.id }.mapNotNull { menuItemInfoId ->
        applicationPages?.firstOrNull { it.id == menuItemInfoId }
    }
