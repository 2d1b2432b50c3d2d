/*
 * Holds string keys, a dash placeholder and a tab animation duration shared across the secure
 * messages feature.
 */
package com.obledor.digital.ebankitsecuremessagesui.features

internal object SecureMessagesApplicationConstants {

    const val MAILBOX_TYPE_VALUE = "MAILBOX_TYPE_VALUE"

    const val EMPTY_VALUE = "-"

    const val TAB_LAYOUT_ANIMATION_DURATION = 325L

    const val ON_SERVER_OK_RESPONSE_KEY = "ON_SERVER_OK_RESPONSE_KEY"


}
