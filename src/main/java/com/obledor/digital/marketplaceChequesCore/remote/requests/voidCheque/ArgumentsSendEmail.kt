/*
 * Holds the nullable email and account number nested in RequestSendEmail; the JSON keys email and
 * accountNumber come from SerializedName, so renaming the Kotlin properties leaves the wire format
 * unchanged.
 */
package com.obledor.digital.marketplaceChequesCore.remote.requests.voidCheque

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ArgumentsSendEmail (@SerializedName("email")
                          val email: String?,
                          @SerializedName("accountNumber")
                          val accountNumber: String?) : Serializable
