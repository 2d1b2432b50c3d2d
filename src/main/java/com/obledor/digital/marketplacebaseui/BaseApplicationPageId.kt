/*
 * Holds string identifiers for pages, shared as compile-time constants.
 */
package com.obledor.digital.marketplacebaseui

object BaseApplicationPageId {

    const val GENERIC_FILTER_PAGE = "1020"
    const val SCHEDULE = "1034"

    const val UNFOLDABLE_CONCLUSION_DETAILS_DIALOG = "1005"
}
