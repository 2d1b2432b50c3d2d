/*
 * Gson-mapped envelope for a remote API response: a generic result payload alongside error,
 * status, refresh flag, operation id and progress, each bound to its JSON key through field
 * annotations. It is Serializable and extends BaseApiResponse. Subclasses can override result to
 * give it their own mapping.
 */
package com.obledor.digital.ebankitcore.datastore.remote.datamodel.response

import com.obledor.digital.ebankitcore.datastore.remote.datamodel.ErrorObj
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.BaseApiResponse
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ProgressObj
import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class ResponseObject<T>(
    @field:SerializedName("error")
    var errorObj: ErrorObj? = null,

    @field:SerializedName("status")
    var status: ResponseStatus = ResponseStatus.Unknown,

    @field:SerializedName("result")
    open var result: T? = null,

    @field:SerializedName("refreshContext")
    val refreshContext: Boolean? = null,

    @field:SerializedName("operationId")
    val operationId: String? = null,

    @field:SerializedName("progress")
    var progressObj: ProgressObj? = null,

    ) : BaseApiResponse(), Serializable {
    /**
     * Prints only the error and the status, so the result payload never shows up in logs.
     */
    override fun toString(): String {
        return "ResponseObject(errorObj=$errorObj, status=$status"
    }
}
