/*
 * Pairs an amount with a nullable type code; amount cannot be null.
 */
package com.obledor.digital.ebankitbase.features.domain.outputs.accounting.accounts

import java.io.Serializable

data class Balance(var type: Int?, var amount: Double) : Serializable
