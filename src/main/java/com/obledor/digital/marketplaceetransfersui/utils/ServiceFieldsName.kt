/*
 * Maps each etransfer service action to its service field name.
 */
package com.obledor.digital.marketplaceetransfersui.utils

enum class ServiceFieldsName(val type: String) {
    ADD_NEW_CONTACT_SEND("AddNewContact"),
    SEND_MONEY("Send"),
    REQUEST_MONEY("Request"),
    RECEIVE_MONEY("Receive")
}
