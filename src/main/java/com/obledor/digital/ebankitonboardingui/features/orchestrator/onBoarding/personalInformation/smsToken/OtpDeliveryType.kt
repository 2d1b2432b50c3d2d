/*
 * Gson reads the serialized values "1" and "2" as phone and email; id holds the same number.
 */
package com.obledor.digital.ebankitonboardingui.features.orchestrator.onBoarding.personalInformation.smsToken

import com.google.gson.annotations.SerializedName

enum class OtpDeliveryType(val id: Int) {
    @SerializedName("1")
    PHONE(1),

    @SerializedName("2")
    EMAIL(2)
}
