package com.obledor.digital.ebankitcore.navigation.objects.applicationNavigation

/**
 * Whether the signed-in profile may run a menu item's transaction: NotApplicable when the item has
 * no transaction security center id.
 */
enum class TransactionState {
    HasAccess, NoAccess, NotApplicable
}
