/*
 * Identifies the document, account and delivery that an email send targets.
 */
package com.obledor.digital.marketplaceChequesUI.features.voidCheques.email

import java.io.Serializable

class EmailObject(
    var documentId: Int?,
    var sourceAccount: String?,
    var deliveryId: Int?
) : Serializable
