/*
 * Binds ResponseObject to DailyBalanceContentDTO in a named subclass that declares nothing beyond
 * that type argument.
 */
package com.obledor.digital.ebankitbase.features.remote.responses.accounting.accounts

import com.obledor.digital.ebankitbase.features.remote.objects.accounting.accounts.DailyBalanceContentDTO
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.response.ResponseObject

class ResponseDailyBalances: ResponseObject<DailyBalanceContentDTO>() {
}
