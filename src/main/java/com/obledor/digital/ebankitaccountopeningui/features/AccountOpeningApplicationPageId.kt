/*
 * Holds page identifiers for the account opening screens as string constants.
 */
package com.obledor.digital.ebankitaccountopeningui.features

object AccountOpeningApplicationPageId {
    const val OPEN_ACCOUNT_PAGE = "521"
    const val ONGOING_APPLICATIONS_PAGE = "3029"
}
