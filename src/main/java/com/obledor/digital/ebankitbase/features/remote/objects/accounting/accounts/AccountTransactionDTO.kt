/*
 * Holds one account transaction parsed from JSON by Gson, with each property bound through
 * @SerializedName to a JSON key of the same name. Because it is Serializable, a whole transaction
 * can also be written out with Java serialization.
 */
package com.obledor.digital.ebankitbase.features.remote.objects.accounting.accounts

import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedProperty
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Parsing depends on the annotation strings, not on the property names, so renaming a property
 * stays safe while its annotation is kept. The four amounts are primitive Doubles, and dateTime
 * and valueDateTime are non-null Strings. Java serialization of a non-empty extendedProperties
 * list succeeds only if ExtendedProperty is itself Serializable.
 */
data class AccountTransactionDTO(@SerializedName("accountNumber") var accountNumber: String?,
	                                @SerializedName("transactionId") var transactionId: String?,
	                                @SerializedName("dateTime") var dateTime: String,
	                                @SerializedName("valueDateTime") var valueDateTime: String,
	                                @SerializedName("description") var description: String?,
	                                @SerializedName("value") var value: Double,
	                                @SerializedName("creditValue") var creditValue: Double,
	                                @SerializedName("debitValue") var debitValue: Double,
	                                @SerializedName("balance") var balance: Double,
	                                @SerializedName("currency") var currency: String?,
	                                @SerializedName("imageCommand") var imageCommand: String?,
	                                @SerializedName("transactionTypeId") var transactionTypeId: String?,
	                                @SerializedName("inputBranchId") var inputBranchId: String?,
	                                @SerializedName("extendedProperties") var extendedProperties: List<ExtendedProperty>?) : Serializable
