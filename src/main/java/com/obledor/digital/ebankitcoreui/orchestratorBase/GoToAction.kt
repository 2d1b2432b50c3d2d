/*
 * Navigation outcomes a step can request: NextStep and RedirectToPage carry an action id, while
 * Close carries feedback with an empty id.
 */
package com.obledor.digital.ebankitcoreui.orchestratorBase

import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.Feedback

sealed class GoToAction(val actionId: String) {
    class NextStep(actionId: String) : GoToAction(actionId)
    class RedirectToPage(actionId: String) : GoToAction(actionId)
    class Close(val feedback: List<Feedback>) : GoToAction("")
}
