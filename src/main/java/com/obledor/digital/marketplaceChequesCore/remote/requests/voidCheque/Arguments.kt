/*
 * Carries one nullable account number, which Gson writes under the JSON key accountNumber when it
 * sits inside RequestGeneratePDF.
 */
package com.obledor.digital.marketplaceChequesCore.remote.requests.voidCheque

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Arguments (@SerializedName("accountNumber")
                 val accountNumber: String?) : Serializable
