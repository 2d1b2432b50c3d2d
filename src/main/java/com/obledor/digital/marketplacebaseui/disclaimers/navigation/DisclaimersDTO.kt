/*
 * Root of the disclaimers JSON: Gson parses its Disclaimers array into a list of per-transaction
 * records.
 */
package com.obledor.digital.marketplacebaseui.disclaimers.navigation

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class DisclaimersDTO(
    @SerializedName("Disclaimers")
    val disclaimers: List<DisclaimerDTO>
): Serializable
