/*
 * Serializable pairing of a numeric id with an optional string value.
 */
package com.obledor.digital.ebankitbase.features.domain.inputs.security

import java.io.Serializable

data class TokenLabel(
    var id: Int,
    var value: String?
) : Serializable
