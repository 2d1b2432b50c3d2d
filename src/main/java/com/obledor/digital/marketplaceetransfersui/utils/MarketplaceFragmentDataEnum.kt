/*
 * Names the keys for the selected pending, history or request etransfer, and for cancel feedback
 * messages.
 */
package com.obledor.digital.marketplaceetransfersui.utils

enum class MarketplaceFragmentDataEnum(val field: String) {
    SELECTED_PENDING_ETRANSFER("SelectedPendingEtransfer"),
    SELECTED_HISTORY_ETRANSFER("SelectedHistoryEtransfer"),
    SELECTED_REQUEST_ETRANSFER("SelectedRequestEtransfer"),
    MESSAGE_CANCEL_FEEDBACK("MessageCancelFeedback")
}
