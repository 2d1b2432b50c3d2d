/*
 * Holds group-selection state for an input form: whether groups apply, the chosen source and
 * beneficiary groups, the pickable groups and product type codes.
 */
package com.obledor.digital.app.features.orchestrator.common.inputForm

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.model.EbkPickerViewItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSelector.objects.EbkSelectorData
import java.io.Serializable

data class GroupsInfo(
    var hasGroup: Boolean,
    var selectedSourceGroup: EbkSelectorData?,
    var selectedBeneficiaryGroup: EbkSelectorData?,
    var availableGroups: List<EbkPickerViewItem>?,
    var productTypes: List<Int>?
) : Serializable
