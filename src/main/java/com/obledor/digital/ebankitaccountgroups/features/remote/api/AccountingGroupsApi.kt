/*
 * Declares the Retrofit GET calls for the full group list and for the products of one group. Each
 * call returns a Deferred that wraps a DataResponse holding either the response body or a
 * ServiceError, and sends the header map the caller supplies.
 */
package com.obledor.digital.ebankitaccountgroups.features.remote.api

import com.obledor.digital.ebankitaccountgroups.features.remote.responses.ResponseAccountingGroupsList
import com.obledor.digital.ebankitaccountgroups.features.remote.responses.ResponseGroupsProductsList
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path
import retrofit2.http.Query

internal interface AccountingGroupsApi {
	@GET(AccountingGroupsApiServiceEndpoints.AccountingGroupsList)
	fun accountingGroupsList(
		@HeaderMap headerMap: Map<String, String>
	): Deferred<DataResponse<ResponseAccountingGroupsList, ServiceError>>

	/**
	 * groupId fills the {groupId} path segment. Retrofit omits any query argument left null.
	 * productTypes is sent as one repeated ProductTypes parameter per element, for example
	 * ProductTypes=1&ProductTypes=3.
	 */
	@GET(AccountingGroupsApiServiceEndpoints.GroupsProductsList)
	fun groupsProductsList(
		@Path(value = "groupId") groupId: Int,
		@Query(value = "FunctionalityId") functionalityId: Int? = null,
		@Query(value = "FilterByExecution") filterByExecution: Boolean? = null,
		@Query(value = "FilterByAuthorization") filterByAuthorization: Boolean? = null,
		@Query(value = "xParams") xParams: String? = null,
		@Query(value = "ProductTypes") productTypes: List<Int>? = null,
		@HeaderMap headerMap: Map<String, String>
	): Deferred<DataResponse<ResponseGroupsProductsList, ServiceError>>
}
