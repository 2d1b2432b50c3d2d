/*
 * Carries one page of account transactions from JSON. totalPages and totalResults are plain Ints,
 * while contents may be null as well as empty.
 */
package com.obledor.digital.ebankitbase.features.remote.objects.accounting.accounts

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class AccountTransactionsListDTO(@SerializedName("totalPages") var totalPages: Int,
	                                     @SerializedName("totalResults") var totalResults: Int,
	                                     @SerializedName("contents") var contents: List<AccountTransactionDTO>?) : Serializable
