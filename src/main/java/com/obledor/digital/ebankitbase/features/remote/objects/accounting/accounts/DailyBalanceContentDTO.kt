/*
 * Groups the daily balances reported for one currency, as parsed from JSON. Both currency and
 * balances are nullable.
 */
package com.obledor.digital.ebankitbase.features.remote.objects.accounting.accounts

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class DailyBalanceContentDTO(@SerializedName("currency") var currency: String?,
	                                 @SerializedName("balances") var balances: List<DailyBalanceDTO>?) : Serializable
