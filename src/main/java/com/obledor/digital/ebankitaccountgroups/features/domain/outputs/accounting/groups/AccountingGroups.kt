/*
 * Serializable record of one accounting group, held in lists by AccountingGroupsListOutput; every
 * field is mutable and nullable, including free-form string properties.
 */
package com.obledor.digital.ebankitaccountgroups.features.domain.outputs.accounting.groups

import java.io.Serializable

data class AccountingGroups(
	var id: Int?,
	var name: String?,
	var isMain: Boolean?,
	var isEditable: Boolean?,
	var isVisible: Boolean?,
	var image: String?,
	var order: Int?,
	var numberOfProducts: Int?,
	var creationDate: String?,
	var properties: Map<String, String>?,
	var updateDate: String?,
) : Serializable
