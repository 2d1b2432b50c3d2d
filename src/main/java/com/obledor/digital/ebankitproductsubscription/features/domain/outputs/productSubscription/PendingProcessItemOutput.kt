/*
 * One pending process entry; it implements Serializable and holds its task definition and process
 * state as enums rather than raw integers.
 */
package com.obledor.digital.ebankitproductsubscription.features.domain.outputs.productSubscription

import java.io.Serializable

data class PendingProcessItemOutput(
    var processId: Int,
    var productName: String?,
    var productId: Int,
    var createdDate: String?,
    var taskDefinitionId: ProductPendingProcessStatus,
    var processStateId: PendingProcessStateId,
    var name: String?
) : Serializable {

}
