/*
 * Lists the argument keys used by the etransfer screens, with each constant holding the exact key
 * string in field.
 */
package com.obledor.digital.marketplaceetransfersui.utils

enum class MarketplaceEtransfersArgsEnum(val field: String) {
    TITLE_TEXT("TitleText"),
    IMPORTED_CONTACT("ImportedContact"),
    SELECTED_IMPORTED_CONTACT("SelectedImportedContact"),
    ADD_CONTACT_SEND_MONEY("AddContactSendMoney"),
    CONTACT_DETAILS("ContactDetails"),
    PAYMENT_ID("PaymentId"),
    SELECTED_CONTACT("SelectedContact")
}
