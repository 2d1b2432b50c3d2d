/*
 * Maps email, phone and account number transfer options to two-letter codes.
 */
package com.obledor.digital.marketplaceetransfersui.utils

enum class TransferOptions(val type: String) {
    EMAIL("EM"),
    PHONE_NUMBER("PN"),
    ACCOUNT_NUMBER("AN")
}
