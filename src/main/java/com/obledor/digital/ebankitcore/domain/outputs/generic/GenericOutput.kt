/*
 * Carries the result of an operation that returns a Boolean as a serializable output. The
 * operation id, progress, refresh flag and headers pass unchanged to BaseOutput, and only result
 * is declared here.
 */
package com.obledor.digital.ebankitcore.domain.outputs.generic

import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ProgressObj
import com.obledor.digital.ebankitcore.domain.outputs.BaseOutput
import java.io.Serializable

class GenericOutput(
    val result: Boolean? = null,
    operationId: String? = null,
    progressObj: ProgressObj? = null,
    refreshContext: Boolean? = null,
    headers: Map<String, List<String>> = mapOf()
) : BaseOutput(operationId, progressObj, refreshContext, headers), Serializable
