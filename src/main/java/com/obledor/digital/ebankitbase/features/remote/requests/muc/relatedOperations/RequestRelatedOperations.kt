/*
 * Request body holding the operation id whose related operations are asked for, and that id may be
 * null.
 */
package com.obledor.digital.ebankitbase.features.remote.requests.muc.relatedOperations

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.UUID

class RequestRelatedOperations(@SerializedName("operationId") val operationId: UUID?) : Serializable
