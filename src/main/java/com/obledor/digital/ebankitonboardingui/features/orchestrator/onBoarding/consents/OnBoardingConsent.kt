/*
 * Holds one consent entry that Gson maps from the listed keys; because it is Serializable, Java
 * serialization of it succeeds only if its content object is serializable too, otherwise a
 * NotSerializableException is thrown.
 */
package com.obledor.digital.ebankitonboardingui.features.orchestrator.onBoarding.consents

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OnBoardingConsent(
    @SerializedName("ConsentId")
    var consentId: Int,

    @SerializedName("ConsentTypeId")
    var consentTypeId: Int,

    @SerializedName("AreaCode")
    var areaCode: String? = null,

    @SerializedName("Description")
    var description: String? = null,

    @SerializedName("VersionId")
    var versionId: Int,

    @SerializedName("IsMandatory")
    var isMandatory: Boolean,

    @SerializedName("Accepted")
    var accepted: Boolean,

    @SerializedName("Sequence")
    var sequence: Int,

    @SerializedName("TotalUserCount")
    var totalUserCount: Int,

    @SerializedName("Content")
    var content: OnBoardingConsentsContent
) : Serializable {

}
