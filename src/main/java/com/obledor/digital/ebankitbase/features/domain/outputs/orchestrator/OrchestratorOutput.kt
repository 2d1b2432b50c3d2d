package com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator

import android.os.Parcel
import android.os.Parcelable
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.OrchestratorResponseStatusCode
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.ErrorObj
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ProgressObj
import com.obledor.digital.ebankitcore.domain.outputs.BaseOutput
import com.obledor.digital.ebankitcore.util.json.JSONUtils.fromJsonToList
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken

/**
 * Model class that is returned by Orchestrator's engine
 *
 * @param instanceId Unique identifier
 * @param isMultiStepScreen Boolean
 * @param clientId String
 * @param clientType [OrchestratorClientType]
 * @param clientAction Last action performed
 * @param additionalInformation Additional information as raw JSON
 * @param status [OrchestratorResponseStatusCode]
 * @param groupIds List of group of fields. Will tell which groups this screen has
 * @param showToolbar Boolean. Informs the app if it displays or not the toolbar
 * @param showBottomNavigation Boolean. Informs the app if it displays or not the bottom navigation
 * @param currentGroupId Id of the current or active group
 * @param availableActions List of available [ActionVariation]
 * @param syncToken Synchronization Token
 * @param feedback List of [Feedback] used for modal window to display multiple messages
 * @param validations List of [FieldValidation] responsible for screen fields'
 * */
class OrchestratorOutput(
    val instanceId: String? = null,
    var isMultiStepScreen: Boolean? = null,
    val clientId: String? = null,
    val clientType: OrchestratorClientType? = null,
    val clientAction: String? = null,
    val additionalInformation: JsonElement? = null,
    val status: OrchestratorResponseStatusCode? = null,
    val groupIds: List<Int>? = null,
    var showToolbar: Boolean? = null,
    var showBottomNavigation: Boolean? = null,
    val currentGroupId: Int? = null,
    val availableActions: List<ActionVariation>? = null,
    val body: String? = null,
    val syncToken: String? = null,
    var feedback: List<Feedback>? = null,
    var validations: List<FieldValidation>? = null,
    var errorObj: ErrorObj? = null,
    operationId: String? = null,
    progressObj: ProgressObj? = null,
    refreshContext: Boolean? = null,
    headers: Map<String, List<String>> = mapOf(),
) : BaseOutput(
    operationId, progressObj, refreshContext, headers
), Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them, so any field that is added,
     * removed or moved must change in both places. Lists and additionalInformation are carried as
     * JSON strings and parsed back with Gson, and status is carried as its int code.
     */
    constructor(parcel: Parcel) :
            this(
                parcel.readString(),
                parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
                parcel.readString(),
                parcel.readSerializable() as? OrchestratorClientType?,
                parcel.readString(),
                Gson().fromJson(
                    parcel.readString(), JsonElement::class.java
                ),
                (parcel.readValue(Int::class.java.classLoader) as? Int)?.let {
                    OrchestratorResponseStatusCode.valueOf(it)
                },
                parcel.readString().fromJsonToList<Int>(),
                parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
                parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
                parcel.readValue(Int::class.java.classLoader) as? Int,
                parcel.readString().fromJsonToList<ActionVariation>(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString().fromJsonToList<Feedback>(),
                parcel.readString().fromJsonToList<FieldValidation>(),
                parcel.readSerializable() as? ErrorObj,
                parcel.readString(),
                parcel.readSerializable() as? ProgressObj,
                parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
                parcel.readHeaders()
            )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val gson = Gson()
        parcel.writeString(instanceId)
        // writeValue records a type tag with the value, so a nullable Boolean or Int comes back as
        // null instead of false or zero.
        parcel.writeValue(isMultiStepScreen)
        parcel.writeString(clientId)
        parcel.writeSerializable(clientType)
        parcel.writeString(clientAction)
        // additionalInformation is raw JSON, so it goes through the parcel as text and is parsed
        // back into a JsonElement on read.
        parcel.writeString(Gson().toJson(additionalInformation))
        parcel.writeValue(this.status?.getStatus())
        parcel.writeString(this.groupIds?.let { gson.toJson(it) })
        parcel.writeValue(showToolbar)
        parcel.writeValue(showBottomNavigation)
        parcel.writeValue(currentGroupId)
        parcel.writeString(this.availableActions?.let { gson.toJson(it) })
        parcel.writeString(body)
        parcel.writeString(syncToken)
        parcel.writeString(this.feedback?.let { gson.toJson(it) })
        parcel.writeString(this.validations?.let { gson.toJson(it) })
        parcel.writeSerializable(errorObj)
        parcel.writeString(operationId)
        parcel.writeSerializable(progressObj)
        parcel.writeValue(refreshContext)
        // Headers go through the parcel as a JSON map. An empty map becomes "{}", and readHeaders
        // turns it back into an empty map.
        parcel.writeString(gson.toJson(headers))
    }

    override fun describeContents(): Int {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0
    }

    /**
     * Android finds the Parcelable creator through a static field named CREATOR, and naming the
     * companion object CREATOR produces that field.
     */
    companion object CREATOR : Parcelable.Creator<OrchestratorOutput> {
        override fun createFromParcel(parcel: Parcel): OrchestratorOutput {
            return OrchestratorOutput(parcel)
        }

        override fun newArray(size: Int): Array<OrchestratorOutput?> {
            return arrayOfNulls(size)
        }

        private fun Parcel.readHeaders(): Map<String, List<String>> {
            val headersString = readString()
            // A null or blank string, or the literal text "null", gives an empty map, so headers
            // are never null after a read.
            return if (headersString.isNullOrBlank() || headersString == "null") {
                mapOf()
            } else {
                // TypeToken keeps the generic Map<String, List<String>> type at runtime. Without
                // it, Gson could not tell which value type to build.
                val mapType = object : TypeToken<Map<String, List<String>>>() {}.type
                Gson().fromJson<Map<String, List<String>>>(headersString, mapType) ?: mapOf()
            }
        }
    }
}
