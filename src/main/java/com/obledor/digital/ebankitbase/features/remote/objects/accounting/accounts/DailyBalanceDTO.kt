/*
 * Holds one account balance for a single date, read from JSON. The date is kept as an unparsed
 * String.
 */
package com.obledor.digital.ebankitbase.features.remote.objects.accounting.accounts

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class DailyBalanceDTO(@SerializedName("balance") var balance: Double,
	                          @SerializedName("date") var date: String) : Serializable
