/*
 * Holds the relative URL templates for the group endpoints; both start with the v1 version
 * segment.
 */
package com.obledor.digital.ebankitaccountgroups.features.remote.api

internal object AccountingGroupsApiServiceEndpoints {

	private const val API_VERSION = "v1"

	const val AccountingGroupsList: String = "/$API_VERSION/accounting/groups"
	const val GroupsProductsList: String = "/$API_VERSION/accounting/groups/{groupId}/products"
}
