/*
 * Helpers that turn payee data into display values: a category id into an icon drawable, and a
 * description label into its matching id.
 */
package com.obledor.digital.marketplaceBillPaymentsUI.utils

import com.obledor.digital.marketplacebaseui.utils.IdDescription

class MarketplaceBillPaymentsUtils {

    // Maps a payee category id to its icon drawable
    fun getCategoryIcon(category: Int?): Int? {
        // Ids 1–10 are matched explicitly. Any other value, including null, falls back to the
        // miscellaneous icon. The ids follow this table, not the enum's declaration order.
        return when (category) {
            1 -> PayeeCategoriesIcons.UTILITIES.category
            2 -> PayeeCategoriesIcons.TELECOMMUNICATIONS.category
            3 -> PayeeCategoriesIcons.CABLE.category
            4 -> PayeeCategoriesIcons.CREDIT_CARDS.category
            5 -> PayeeCategoriesIcons.OIL_COMPANIES.category
            6 -> PayeeCategoriesIcons.PROPERTY_TAX.category
            7 -> PayeeCategoriesIcons.INSURANCE_COMPANY.category
            8 -> PayeeCategoriesIcons.MISCELLANEOUS.category
            9 -> PayeeCategoriesIcons.RETAIL_STORES.category
            10 -> PayeeCategoriesIcons.SCHOOLS.category
            else -> PayeeCategoriesIcons.MISCELLANEOUS.category
        }
    }

    /**
     * Null scheduled or no match gives null.
     */
    fun returnIdForPayee(scheduled:List<IdDescription>?,label: String): String? {
        var returnId :String? =null
        // The loop never breaks, so the last match wins. For entries (a,"X") and (b,"X") with
        // label "X", the result is "b".
        scheduled?.forEach {
            if(it.description.equals(label)){
                returnId = it.id
            }
        }
      return returnId
    }

}
