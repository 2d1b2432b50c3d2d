/*
 * Holds the customer's entries on the create profile input page, mapped to JSON keys by Gson and
 * exposed as a `BaseBody`.
 */
package com.obledor.digital.marketplaceetransfersui.features.interacProfile.orchestrator.createInteracProfile.fragment

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so an empty body can be built and filled one field
 * at a time. Phone data appears twice: as a nested `Phone` object and as separate
 * `phoneInternationalCode` and `phoneNumber` strings. The notification method likewise has both a
 * name field and an id field.
 */
data class CreateInteracProfileCustomerInputPageBody (

	@SerializedName("businessName")
	var businessName: String? = null,

	@SerializedName("email")
	var email: String? = null,

	@SerializedName("legalName")
	var legalName: String? = null,

	@SerializedName("mobilePhone")
	var mobilePhone: String? = null,

	@SerializedName("name")
	var name: String? = null,

	@SerializedName("notificationMethod")
	var notificationMethod: String? = null,

	@SerializedName("notificationMethodId")
	var notificationMethodId: String? = null,

	@SerializedName("phone")
	var phone: Phone? = null,

	@SerializedName("phoneInternationalCode")
	var phoneInternationalCode: String? = null,

	@SerializedName("phoneNumber")
	var phoneNumber: String? = null

) : BaseBody
