/*
 * Holds internal constants for the account opening UI: a pending-process key and a default group
 * count.
 */
package com.obledor.digital.ebankitaccountopeningui.features

internal object AccountOpeningApplicationUIConstants {

    //region Process related variables
    const val SELECTED_PENDING_PROCESS = "SELECTED_PENDING_PROCESS"
    //endregion

    const val DEFAULT_NUMBER_OF_GROUPS = 4

}
