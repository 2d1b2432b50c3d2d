/*
 * Groups a remittance's documents, sender and recipient into one Serializable value, each part
 * nullable.
 */
package com.obledor.digital.marketplaceetransfersui.components.remittanceDetails

import java.io.Serializable

data class RemittanceDetailsObject(
    var remittanceDocuments: RemittanceDocuments?,
    var sender: Sender?,
    var recipient: Recipient?
) : Serializable
