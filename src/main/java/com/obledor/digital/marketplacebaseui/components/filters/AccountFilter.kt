/*
 * Pairs an account description with a selection flag so filter lists can track which accounts are
 * chosen.
 */
package com.obledor.digital.marketplacebaseui.components.filters

import com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.steps.inputForm.AccountDescription
import java.io.Serializable

/**
 * Both properties are mutable, so selection can be toggled in place.
 */
open class AccountFilter(
    var accountItem: AccountDescription,
    var isSelected: Boolean
) : Serializable
