/*
 * Wraps loaded orchestrator pages in a BaseOutput result.
 */
package com.obledor.digital.ebankitcore.navigation.outputs

import com.obledor.digital.ebankitcore.domain.outputs.BaseOutput
import com.obledor.digital.ebankitcore.navigation.objects.orchestratorPage.OrchestratorPage

data class LoadOrchestratorPagesOutput(val pages: List<OrchestratorPage>) : BaseOutput()
