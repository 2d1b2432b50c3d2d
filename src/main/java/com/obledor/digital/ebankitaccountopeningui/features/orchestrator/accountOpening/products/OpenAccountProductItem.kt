/*
 * Describes one product card for account opening: its drawable icon, texts and links, item id,
 * whether several may be opened, and an optional process id.
 */
package com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.products

import androidx.annotation.DrawableRes

data class OpenAccountProductItem(
        @DrawableRes
        val iconResource: Int,
        val url: String?,
        val title: String?,
        val description: String?,
        val detailsLink: String?,
        val productItemId: Int,
        val allowMultiple: Boolean,
        val processId: Int?
)
