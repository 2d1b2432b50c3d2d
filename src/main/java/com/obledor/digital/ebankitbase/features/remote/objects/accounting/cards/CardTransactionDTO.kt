/*
 * Holds one card transaction as Gson reads it from JSON, with each property bound to its key by
 * @SerializedName and Serializable allowing Java serialization.
 */
package com.obledor.digital.ebankitbase.features.remote.objects.accounting.cards

import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedProperty
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Both dates stay raw strings, so any parsing happens where they are read; extendedProperties and
 * each of its entries may be null.
 */
data class CardTransactionDTO(

    @SerializedName("amount")
    var amount: Double,

    @SerializedName("currency")
    var currency: String?,

    @SerializedName("date")
    var date: String,

    @SerializedName("description")
    var description: String?,

    @SerializedName("transactionId")
    var transactionId: String?,

    @SerializedName("transactionTypeId")
    var transactionTypeId: String?,

    @SerializedName("valueDate")
    var valueDate: String,

    @SerializedName("extendedProperties")
    var extendedProperties: List<ExtendedProperty?>?

) : Serializable
