/*
 * Request body holding one Boolean, written by Gson under the JSON key skipNextRecurrence.
 */
package com.obledor.digital.ebankitbase.features.remote.requests.schedule

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class UpdateSkipNextRecurrenceRequest(
    @SerializedName("skipNextRecurrence") val skipNextRecurrence: Boolean
): Serializable
