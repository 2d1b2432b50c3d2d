/*
 * A back-press callback that is created enabled, so while it is registered it takes over back
 * presses and only writes a debug log line.
 */
package com.obledor.digital.ebankitcoreui.orchestratorBase

import androidx.activity.OnBackPressedCallback

import com.obledor.digital.ebankitcore.util.logger.Logger

class OrchestratorBaseBackPressedCallback : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        Logger.debug("OrchestratorBaseFragment", "BACK")
    }
}
