/*
 * Maps integer process state ids to enum values.
 */
package com.obledor.digital.ebankitproductsubscription.features.domain.outputs.productSubscription

enum class PendingProcessStateId(val id: Int) {
    InProgress(1),
    Canceled(2),
    Closed(3),
    Cancel(4);

    companion object {
        /**
         * Unknown ids fall back to Closed instead of throwing; for example, fromId(7) returns
         * Closed.
         */
        fun fromId(id: Int): PendingProcessStateId {
            return values().find { it.id == id } ?: Closed
        }
    }
}
