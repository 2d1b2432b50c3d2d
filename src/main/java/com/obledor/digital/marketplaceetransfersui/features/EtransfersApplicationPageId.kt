/*
 * Holds the string identifiers of application pages, split into a 1000-range block and a
 * 5000-range block. A screen reports one of them through its applicationPageId, as the history
 * list fragment does with ETRANSFER_HISTORY_LIST_PAGE.
 */
package com.obledor.digital.marketplaceetransfersui.features

/**
 * The values are strings, not numbers, so they compare as text. No two constants share a value at
 * present, and reusing one would make two pages report the same identifier.
 */
object EtransfersApplicationPageId {

    const val IMPORT_CONTACTS_NO_ACCESS = "1002"
    const val IMPORT_CONTACTS = "1003"
    const val IMPORT_CONTACTS_DATA_SELECTION = "1004"
    const val CREATE_INTERAC_PAGE = "5001"
    const val EDIT_INTERAC_PAGE = "5002"
    const val CONSULT_INTERAC_PAGE = "5003"
    const val ADD_CONTACTS_PAGE = "5004"
    const val CONTACTS_DETAILS_PAGE = "5005"
    const val CONTACTS_LIST_PAGE = "5006"
    const val CONTACTS_EDIT_PAGE = "5007"
    const val CONTACTS_DELETE_PAGE = "5008"
    const val AUTODEPOSITS_LIST_PAGE = "5009"
    const val AUTODEPOSITS_ADD_PAGE = "5010"
    const val AUTODEPOSITS_EDIT_PAGE = "5011"
    const val SEND_MONEY = "5012"
    const val RECEIVE_MONEY_PAGE = "5013"
    const val DECLINE_MONEY = "5014"
    const val ACCEPT_MONEY = "5015"
    const val REQUEST_MONEY_PAGE = "5016"
    const val FULFILL_MONEY_PAGE = "5017"
    const val PENDING_ETRANSFER_PAGE = "5018"
    const val PENDING_ETRANSFER_DETAILS_PAGE = "5019"
    const val PROFILE_EMPTY_STATE_PAGE = "5020"
    const val NO_CONTACTS_EMPTY_STATE_PAGE = "5021"
    const val NO_CAD_ACCOUNTS_EMPTY_STATE_PAGE = "5022"
    const val PENDING_CANCEL_SEND_PAGE = "5023"
    const val PENDING_CANCEL_REQUEST_PAGE = "5024"
    const val EDIT_REQUEST_MONEY = "5025"
    const val ETRANSFER_HISTORY_LIST_PAGE = "5026"
    const val HISTORY_ETRANSFER_DETAILS_PAGE = "5027"
    const val AUTODEPOSITS_DELETE_PAGE = "5028"
    const val PENDING_RENOTIFY_PAGE = "5029"

    //remittances
    const val REMITTANCE_DETAILS_SENDER_RECIPIENT = "1012"
    /**
     * The block under the remittances heading is not in numeric order and also holds filter pages,
     * so check every existing value before adding a new one.
     */
    const val ADD_CONTACT_SEND_MONEY_PAGE = "1013"
    const val REMITTANCE_DOCUMENTS_LIST_PAGE = "1009"
    const val REMITTANCE_DETAILS_OPTIONS_PAGE = "1008"
    const val REMITTANCE_DOCUMENTS_CREATE_PAGE = "1010"
    const val PENDING_ETRANSFER_FILTER_PAGE = "1006"
    const val GENERIC_FILTER_PAGE = "1020"


    const val SERVICES_PAGE = "1000"
}
