/*
 * Shared base for use-case outputs, carrying operation id, progress, refresh flag and response
 * headers.
 */
package com.obledor.digital.ebankitcore.domain.outputs

import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ProgressObj
import java.io.Serializable

open class BaseOutput(
    val operationId: String? = null,
    var progressObj: ProgressObj? = null,
    val refreshContext: Boolean? = null,
    val headers: Map<String, List<String>> = HashMap()
): Serializable
