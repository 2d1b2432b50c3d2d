/*
 * Where a page sits in the flow: top, bottom, or between the edges.
 */
package com.obledor.digital.ebankitcoreui.orchestratorBase

enum class OrchestratorPagePosition {
    TOP, BOTTOM, BETWEEN_EDGES
}
