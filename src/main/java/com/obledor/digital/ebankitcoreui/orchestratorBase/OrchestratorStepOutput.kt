/*
 * Pairs a step's orchestrator output with the next navigation action, which may be null.
 */
package com.obledor.digital.ebankitcoreui.orchestratorBase

import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.OrchestratorOutput

open class OrchestratorStepOutput(val output: OrchestratorOutput, val action: GoToAction?)
