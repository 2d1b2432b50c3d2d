/*
 * Holds the string page identifiers for these screens; the product list fragment takes one as its
 * applicationPageId.
 */
package com.obledor.digital.ebankitaccountgroupsui.features

object AccountGroupsApplicationPageId {

    const val GROUP_PRODUCT_SELECTOR_PAGE = "536"
    const val CORPORATE_PRODUCTS_PAGE = "3079"
    const val CORPORATE_CUSTOMISE_PRODUCTS_PAGE = "3080"
    const val CORPORATE_PRODUCT_DETAILS_PAGE = "516"

}
