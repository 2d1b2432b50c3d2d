/*
 * Gives each secure messages screen a fixed string page identifier; the list screen's identifier
 * is assigned to the orchestrator fragment's applicationPageId.
 */
package com.obledor.digital.ebankitsecuremessagesui.features

internal object SecureMessagesApplicationPageId {

    const val SECURE_MESSAGES_PAGE = "424"

    const val SECURE_MESSAGES_DETAILS_PAGE = "518"

    const val SECURE_MESSAGES_SEND_MESSAGES_PAGE = "519"

    const val SECURE_MESSAGES_REPLY_MESSAGE_PAGE = "520"


}
