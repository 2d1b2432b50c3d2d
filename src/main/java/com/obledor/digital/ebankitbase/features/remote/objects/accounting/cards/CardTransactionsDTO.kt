/*
 * Pairs a list of card transactions with totalPages and totalResults counts, all read by Gson from
 * same-named JSON keys.
 */
package com.obledor.digital.ebankitbase.features.remote.objects.accounting.cards

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * contents and any of its elements may be null.
 */
class CardTransactionsDTO(

    @SerializedName("totalPages")
    var totalPages: Int,

    @SerializedName("totalResults")
    var totalResults: Int,

    @SerializedName("contents")
    var contents: List<CardTransactionDTO?>?

) : Serializable
