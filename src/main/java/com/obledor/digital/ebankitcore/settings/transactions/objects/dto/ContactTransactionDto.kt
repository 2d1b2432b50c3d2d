package com.obledor.digital.ebankitcore.settings.transactions.objects.dto

import com.google.gson.annotations.SerializedName

/**
 * One transaction of a transactions settings file; an app file replaces the details of a core
 * entry with the same id.
 */
class ContactTransactionDto(
    @SerializedName("ID") val id: Int,
    @SerializedName("Details") var details: ContactTransactionDetailsDto
)

class ContactTransactionDetailsDto(
    @SerializedName("NameResourceKey") val nameResourceKey: String?,
    @SerializedName("IconResourceKey") val iconResourceKey: String?,
    @SerializedName("IsToExcludeFromOperationsHistory") val isToExcludeFromOperationsHistory: Boolean = false
)
