/*
 * Wraps one nullable Boolean read from the result JSON key.
 */
package com.obledor.digital.marketplaceChequesCore.remote.objects.voidCheque

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class SendEmailDTO(@SerializedName("result") var result: Boolean?) : Serializable
