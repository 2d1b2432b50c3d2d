/*
 * Response types, each paired with the string held in value.
 */
package com.obledor.digital.ebankitapiauthentication.domain.input

enum class ResponseType(val value: String) {
    Code(value = "code"),
    IdToken(value = "id_token"),
    Token("token"),
}
