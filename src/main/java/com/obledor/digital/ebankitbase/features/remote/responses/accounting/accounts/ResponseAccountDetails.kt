/*
 * Binds ResponseObject to AccountDetailsDTO in a named subclass that adds no members of its own.
 */
package com.obledor.digital.ebankitbase.features.remote.responses.accounting.accounts

import com.obledor.digital.ebankitbase.features.remote.objects.accounting.accounts.AccountDetailsDTO
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.response.ResponseObject

class ResponseAccountDetails: ResponseObject<AccountDetailsDTO>() {
}
