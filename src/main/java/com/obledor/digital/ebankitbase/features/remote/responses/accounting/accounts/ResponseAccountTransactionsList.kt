/*
 * Binds ResponseObject to AccountTransactionsListDTO in a named subclass, so the payload type
 * stays in its generic superclass signature.
 */
package com.obledor.digital.ebankitbase.features.remote.responses.accounting.accounts

import com.obledor.digital.ebankitbase.features.remote.objects.accounting.accounts.AccountTransactionsListDTO
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.response.ResponseObject

class ResponseAccountTransactionsList: ResponseObject<AccountTransactionsListDTO>() {
}
