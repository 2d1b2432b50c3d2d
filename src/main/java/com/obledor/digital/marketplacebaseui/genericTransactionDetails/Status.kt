/*
 * One status entry; id, description and creation time stay nullable strings.
 */
package com.obledor.digital.marketplacebaseui.genericTransactionDetails

import java.io.Serializable

data class Status (
    val statusId: String?,
    val statusDescription: String?,
    val createdAt: String?
): Serializable
