/*
 * Pairs a nullable list of accounting groups with the operation id, progress, refresh flag and
 * headers passed up to BaseOutput; every argument has a default.
 */
package com.obledor.digital.ebankitaccountgroups.features.domain.outputs.accounting.groups

import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ProgressObj
import com.obledor.digital.ebankitcore.domain.outputs.BaseOutput

class AccountingGroupsListOutput(
	var result: List<AccountingGroups>? = null,
	operationId: String? = null,
	progressObj: ProgressObj? = null,
	refreshContext: Boolean? = null,
	headers: Map<String, List<String>> = emptyMap()
) : BaseOutput(operationId, progressObj, refreshContext, headers)
