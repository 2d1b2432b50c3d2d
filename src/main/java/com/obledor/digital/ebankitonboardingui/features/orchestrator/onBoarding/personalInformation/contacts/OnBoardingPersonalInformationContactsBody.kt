/*
 * Gson request body for the contacts step of onboarding, holding mobile number, email, dialling
 * code, the code's country id and phone type, serialized under the capitalised keys in the
 * annotations.
 */
package com.obledor.digital.ebankitonboardingui.features.orchestrator.onBoarding.personalInformation.contacts

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.google.gson.annotations.SerializedName

data class OnBoardingPersonalInformationContactsBody(
    @SerializedName("MobileNumber")
    var mobileNumber: String? = null,
    @SerializedName("EmailAddress")
    var emailAddress: String? = null,
    @SerializedName("MobileNumberExtension")
    var mobileNumberExtension: String? = null,
    @SerializedName("MobileNumberExtensionId")
    var mobileNumberExtensionId: String? = null,
    @SerializedName("PhoneTypeId")
    var phoneTypeId: Int,
): BaseBody
