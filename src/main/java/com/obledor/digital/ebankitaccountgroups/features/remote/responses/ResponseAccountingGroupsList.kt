package com.obledor.digital.ebankitaccountgroups.features.remote.responses

import com.obledor.digital.ebankitaccountgroups.features.remote.objects.AccountingGroupsListDTO
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.response.ResponseObject

/**
 * ResponseObject whose payload is the list of the contract's accounting groups.
 */
class ResponseAccountingGroupsList : ResponseObject<List<AccountingGroupsListDTO>>()
