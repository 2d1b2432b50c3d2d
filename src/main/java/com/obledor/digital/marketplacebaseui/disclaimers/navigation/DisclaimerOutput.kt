/*
 * Wraps the chosen disclaimer as a BaseOutput result, or null when nothing matched.
 */
package com.obledor.digital.marketplacebaseui.disclaimers.navigation

import com.obledor.digital.ebankitcore.domain.outputs.BaseOutput

data class DisclaimerOutput(
    val disclaimer:DisclaimerDTO?
): BaseOutput()
