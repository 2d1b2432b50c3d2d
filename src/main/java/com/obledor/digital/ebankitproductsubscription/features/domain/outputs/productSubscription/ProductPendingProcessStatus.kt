/*
 * Maps integer task status ids, which are not contiguous, to enum values.
 */
package com.obledor.digital.ebankitproductsubscription.features.domain.outputs.productSubscription

enum class ProductPendingProcessStatus(val id: Int) {
    InProgress(1),
    Canceled(2),
    Closed(3),
    Error(4),
    PendingApproval(135),
    PendingConclusion(137);

    companion object {
        /**
         * Searches values() in order; an unmatched id such as 136 returns Closed instead of
         * throwing.
         */
        fun fromId(id: Int): ProductPendingProcessStatus {
            return values().find { it.id == id } ?: Closed
        }
    }
}
