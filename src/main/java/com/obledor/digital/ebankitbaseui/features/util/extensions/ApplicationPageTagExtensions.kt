/*
 * Finds the application page a favourite points to, and navigates to a page through a callback. A
 * favourite is first matched to an accessible menu item by its functionality id. The page is then
 * found from that menu item's security center id or its target. Both lookups return null when
 * either list is null or nothing matches.
 */
package com.obledor.digital.ebankitbaseui.features.util.extensions

import com.obledor.digital.ebankitbase.features.domain.outputs.personalization.favourites.FavouriteItem
import com.obledor.digital.ebankitbaseui.features.orchestrator.customiseFavourites.step.FavouriteResponse
import com.obledor.digital.ebankitcore.navigation.objects.applicationNavigation.TransactionState
import com.obledor.digital.ebankitcore.navigation.objects.applicationNavigation.menu.MenuItemInfo
import com.obledor.digital.ebankitcore.navigation.objects.applicationNavigation.pages.ApplicationPageInfo

fun FavouriteItem.getApplicationPage(
    availableMenuItems: List<MenuItemInfo>?,
    availablePages: List<ApplicationPageInfo>?
): ApplicationPageInfo? {
    // Only menu items with a non-null id equal to functionalityId and a HasAccess state count, so
    // a favourite for an inaccessible transaction yields no page.
    val availableMenuItem = availableMenuItems?.find {
        it.transactionSecurityCenterId != null && it.transactionSecurityCenterId == this.functionalityId
                && it.transactionState == TransactionState.HasAccess
    }
    // The page stores its id as text, which is parsed to Int for comparison; an unparsable id
    // leaves only the target match. With no matching menu item, both branches are false and the
    // result is null.
    return availablePages?.find {
        (availableMenuItem?.transactionSecurityCenterId != null && availableMenuItem.transactionSecurityCenterId == it.transactionSecurityCenterId?.toIntOrNull())
                ||
                (availableMenuItem?.target != null && availableMenuItem.target == it.target)
    }
}

fun FavouriteResponse.getApplicationPage(
    availableMenuItems: List<MenuItemInfo>?,
    availablePages: List<ApplicationPageInfo>?
): ApplicationPageInfo? {
    // Same lookup as for FavouriteItem, applied to a FavouriteResponse.
    val availableMenuItem = availableMenuItems?.find {
        it.transactionSecurityCenterId != null && it.transactionSecurityCenterId == this.functionalityId
                && it.transactionState == TransactionState.HasAccess
    }
    return availablePages?.find {
        (availableMenuItem?.transactionSecurityCenterId != null && availableMenuItem.transactionSecurityCenterId == it.transactionSecurityCenterId?.toIntOrNull())
                ||
                (availableMenuItem?.target != null && availableMenuItem.target == it.target)
    }
}

fun ApplicationPageInfo.navigate(
    callback: (String) -> Unit
) {
    // The security center id is preferred; the target is passed only when the id is null, and the
    // callback is not called when both are null.
    transactionSecurityCenterId?.let { callback(it) } ?: target?.let { callback(it) }
}
