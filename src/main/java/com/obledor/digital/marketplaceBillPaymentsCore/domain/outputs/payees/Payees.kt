package com.obledor.digital.marketplaceBillPaymentsCore.domain.outputs.payees

import com.obledor.digital.marketplaceBillPaymentsCore.remote.objects.Category
import java.io.Serializable

/**
 * A payee the customer can add. The add-payee screen lists it by name and keeps its id as the
 * chosen payee id.
 */
data class Payees(
    var id: String?,
    var name: String?,
    var category: Category?,
    var defaultAccountNumber: String?,
    var active: Boolean?
) : Serializable
