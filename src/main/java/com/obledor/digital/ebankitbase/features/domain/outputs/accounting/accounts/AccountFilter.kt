/*
 * Serializable filter entry pairing a numeric id with an optional name.
 */
package com.obledor.digital.ebankitbase.features.domain.outputs.accounting.accounts

import java.io.Serializable

data class AccountFilter(
    var accountFilterId: Int,
    var name: String?
) : Serializable
