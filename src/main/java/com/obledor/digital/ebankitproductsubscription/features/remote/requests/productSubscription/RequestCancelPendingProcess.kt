/*
 * Request body naming the pending process to cancel; Gson writes processId under the same JSON
 * key.
 */
package com.obledor.digital.ebankitproductsubscription.features.remote.requests.productSubscription

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class RequestCancelPendingProcess(@SerializedName("processId") val processId: Int) : Serializable
