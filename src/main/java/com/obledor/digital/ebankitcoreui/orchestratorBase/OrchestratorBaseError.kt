/*
 * A step error with an optional message, base and multi-step flags, and an error code that
 * defaults to null.
 */
package com.obledor.digital.ebankitcoreui.orchestratorBase

import com.obledor.digital.ebankitcoreui.utils.ErrorCodes

open class OrchestratorBaseError(val message: String?, val isBaseError: Boolean, val isMultiStepScreen: Boolean?, val code: ErrorCodes? = null)
