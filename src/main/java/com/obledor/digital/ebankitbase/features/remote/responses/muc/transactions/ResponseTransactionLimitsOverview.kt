/*
 * Names ResponseObject with its type fixed to TransactionLimitsOverviewDTO, so callers can use a
 * concrete class instead of the generic type.
 */
package com.obledor.digital.ebankitbase.features.remote.responses.muc.transactions

import com.obledor.digital.ebankitbase.features.remote.objects.transactions.TransactionLimitsOverviewDTO
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.response.ResponseObject

class ResponseTransactionLimitsOverview : ResponseObject<TransactionLimitsOverviewDTO>()
