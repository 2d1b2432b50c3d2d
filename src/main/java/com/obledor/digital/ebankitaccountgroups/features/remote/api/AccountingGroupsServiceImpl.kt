/*
 * Implements AccountingGroupsService on top of ObledorService, which receives the
 * AccountingGroupsApi class along with Retrofit, the HTTP client, the data store, the context, the
 * auth manager and the core configuration. Each method passes executeRequest the input's cache
 * flag and extra headers, private authentication, and a lambda. That lambda receives the final
 * header map and issues the matching API call.
 */
package com.obledor.digital.ebankitaccountgroups.features.remote.api

import android.content.Context
import com.obledor.digital.ebankitaccountgroups.features.remote.responses.ResponseAccountingGroupsList
import com.obledor.digital.ebankitaccountgroups.features.remote.responses.ResponseGroupsProductsList
import com.obledor.digital.ebankitaccountgroups.features.remote.serviceInputs.GroupsProductsListServiceInput
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.AuthenticationType
import com.obledor.digital.ebankitcore.datastore.remote.ObledorService
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.oAuth.AuthManagerService
import okhttp3.OkHttpClient
import retrofit2.Retrofit

internal class AccountingGroupsServiceImpl(
	retrofit: Retrofit,
	coreModuleDataStore: CoreModuleDataStore,
	httpClient: OkHttpClient,
	appContext: Context,
	authManagerService: AuthManagerService,
	coreConfig: CoreConfigurations
) : ObledorService<AccountingGroupsApi>(
	retrofit,
	coreModuleDataStore,
	httpClient,
	appContext,
	authManagerService,
	AccountingGroupsApi::class.java,
	coreConfig
),
	AccountingGroupsService {

	/**
	 * Inside the lambda, this is the API instance, as the named headerMap argument shows; the
	 * return type is inferred from executeRequest.
	 */
	override suspend fun accountingGroupsList(input: ServiceInput) = executeRequest(input.useCache, input.extraHeaders, AuthenticationType.Private) { headers ->
		this.accountingGroupsList(headerMap = headers)
	}

	override suspend fun groupsProductsList(input: GroupsProductsListServiceInput) = executeRequest(input.useCache, input.extraHeaders, AuthenticationType.Private) { headers ->
		this.groupsProductsList(input.groupId, input.functionalityId, input.filterByExecution,input.filterByAuthorization, input.xParams, input.productTypes, headerMap = headers)
	}
}
