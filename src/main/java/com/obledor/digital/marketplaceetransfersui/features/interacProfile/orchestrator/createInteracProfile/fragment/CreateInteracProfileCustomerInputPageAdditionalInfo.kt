/*
 * Holds the additional data Gson reads for the create profile customer input page: a scheduling
 * flag, validator settings, and the lists of notification methods and international phone codes,
 * typed as a `BaseAdditionalInfo`.
 */
package com.obledor.digital.marketplaceetransfersui.features.interacProfile.orchestrator.createInteracProfile.fragment

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.google.gson.annotations.SerializedName

/**
 * Only `allowSchedule` has a default (false), so Kotlin callers must always pass the validator and
 * both lists.
 */
data class CreateInteracProfileCustomerInputPageAdditionalInfo(
		@SerializedName("Allow_Schedule")
		var allowSchedule: Boolean = false,

		@SerializedName("ConfigurationValidator")
		var configurationValidator: ConfigurationValidator,

		@SerializedName("NotificationMethods")
		var notificationMethods: List<NotificationMethods>,

		@SerializedName("PhoneNumberInternationalCode")
		var phoneNumberInternationalCode: List<PhoneNumberInternationalCode>
) : BaseAdditionalInfo()
