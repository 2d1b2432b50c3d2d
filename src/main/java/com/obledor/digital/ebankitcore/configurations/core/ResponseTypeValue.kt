package com.obledor.digital.ebankitcore.configurations.core

/**
 * The OAuth response types the authorization request may ask for; [responseValue] is the
 * response_type parameter.
 */
enum class ResponseTypeValue(val responseValue: String) {
    Code("code"),
    Token("token"),
    IdToken("id_token"),
    CodeIdToken("code id_token");

    companion object {
        /**
         * The response type whose value is [value]; an unknown value gives the authorization code
         * flow.
         */
        fun getResponseTypeOf(value: String): ResponseTypeValue =
            values().firstOrNull { it.responseValue == value } ?: Code
    }
}
