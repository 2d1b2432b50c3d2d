/*
 * Holds an SMS token with username, user ID, access code ID, OTP receiver, delivery type and
 * device info, which Gson writes under the capitalized keys in each @SerializedName. Every field
 * except deliveryTypeId defaults to null, so deliveryTypeId alone must be passed at construction.
 */
package com.obledor.digital.ebankitonboardingui.features.orchestrator.onBoarding.personalInformation.smsToken

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.ebankitcore.framework.device.DeviceInfo
import com.google.gson.annotations.SerializedName

data class OnBoardingPersonalInformationSmsTokenBody(
    @SerializedName("SMSToken")
    var smsToken: String? = null,
    @SerializedName("Username")
    var username: String? = null,
    @SerializedName("OtpReceiver")
    var otpReceiver: String? = null,
    @SerializedName("DeliveryTypeId")
    var deliveryTypeId: OtpDeliveryType,
    @SerializedName("DeviceInfo")
    var deviceInfo: DeviceInfo? = null,
    @SerializedName("AccessCodeId")
    var accessCodeId: String? = null,
    @SerializedName("UserId")
    var userId: String? = null
) : BaseBody
