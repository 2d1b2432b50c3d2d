/*
 * Groups the shortcuts offered for one product type; the list may be null.
 */
package com.obledor.digital.ebankitcoreui.storage.objects

data class CorporateProductItemShortcuts(
    val productTypeId: Int,
    val shortcutsList: List<CorporateProductShortcut>?
)
