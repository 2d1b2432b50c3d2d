/*
 * Defines the suspending entry points the rest of the module uses for group data, keeping the
 * internal Retrofit interface behind typed inputs. The list call needs only the generic
 * ServiceInput. The product call takes a GroupsProductsListServiceInput that carries the group id
 * and the filters.
 */
package com.obledor.digital.ebankitaccountgroups.features.remote.api

import com.obledor.digital.ebankitaccountgroups.features.remote.responses.ResponseAccountingGroupsList
import com.obledor.digital.ebankitaccountgroups.features.remote.responses.ResponseGroupsProductsList
import com.obledor.digital.ebankitaccountgroups.features.remote.serviceInputs.GroupsProductsListServiceInput
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput

interface AccountingGroupsService {
	suspend fun accountingGroupsList(input: ServiceInput): DataResponse<ResponseAccountingGroupsList, ServiceError>
	suspend fun groupsProductsList(input: GroupsProductsListServiceInput): DataResponse<ResponseGroupsProductsList, ServiceError>
}
