/*
 * Maps the integer mailbox codes 1, 2 and 3 to Inbox, Outbox and Archived, and falls back to
 * Unknown for any other code.
 */
package com.obledor.digital.ebankitsecuremessages.features.remote.objects.messages

enum class MailboxType(val value: Int) {
    Inbox(1), Outbox(2), Archived(3), Unknown(-1);

    companion object {
        /**
         * Scans the constants in declaration order. For example, 5 matches none and returns
         * Unknown, and -1 gives Unknown because that is Unknown's own value.
         */
        fun getValueOf(value: Int): MailboxType {
            values().forEach {
                if (it.value == value) {
                    return it
                }
            }
            return Unknown
        }
    }
}
