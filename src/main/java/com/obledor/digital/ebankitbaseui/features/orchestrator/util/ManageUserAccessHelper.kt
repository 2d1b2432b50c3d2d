/*
 * Holds fixed string constants in two places. The companion object holds five constants, two of
 * them prefixed MANAGE_USER_ACCESS_. The nested object holds four icon codes whose values equal
 * their names.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.util

class ManageUserAccessHelper {
    companion object {
        const val USER_ACCESS_CODE_LIST = "MANAGE_USER_ACCESS_USER_ACCESS_CODE_LIST"
        const val USER_INFORMATION = "MANAGE_USER_ACCESS_USER_INFO"
        const val USER_ACCESS_DATA = "USER_ACCESS_DATA"
        const val REFRESH_LISTENER_DATA = "REFRESH_LISTENER_DATA"
        const val USER_RELATION_TYPE = "USER_RELATION_TYPE"
    }

    object BottomSheetIconCodes {
        const val GIVE_ACCESS = "GIVE_ACCESS"
        const val REMOVE_ACCESS = "REMOVE_ACCESS"
        const val UNLOCK_CREDENTIALS = "UNLOCK_CREDENTIALS"
        const val RESET_PASSWORD = "RESET_PASSWORD"
    }
}
