/*
 * Names the keys under which form state is saved locally. Send money, request money and fulfil
 * money each have a main entry plus one extra entry, for accounts or for a check box.
 */
package com.obledor.digital.marketplaceetransfersui.utils

enum class MarketplaceFormLocalSaveId(val type: String) {
    SEND_MONEY("SendMoneyFormLocalSave"),
    SEND_MONEY_ACCOUNTS("SendMoneyFormAccountsLocalSave"),
    REQUEST_MONEY("RequestMoneyFormLocalSave"),
    REQUEST_MONEY_CHECK_BOX("RequestMoneyFormCheckLocalSave"),
    FULFILL_MONEY("FulfillMoneyLocalSave"),
    FULFILL_MONEY_CHECK_BOX("FulfillMoneyCheckLocalSave")
}
