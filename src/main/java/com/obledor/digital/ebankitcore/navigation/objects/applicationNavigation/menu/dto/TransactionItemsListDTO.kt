package com.obledor.digital.ebankitcore.navigation.objects.applicationNavigation.menu.dto

import com.google.gson.annotations.SerializedName

/**
 * navigation-trx.json: for each transaction security center id, whether its operation may be
 * reused (repeated from the history).
 */
class TransactionItemsListDTO(
    @SerializedName("Transactions") val items: List<TransactionItemDTO>
)

class TransactionItemDTO(
    @SerializedName("TransactionSecurityCenterID") val transactionSecurityCenterId: Int?,
    @SerializedName("Reuse") val reuse: Boolean?
)
