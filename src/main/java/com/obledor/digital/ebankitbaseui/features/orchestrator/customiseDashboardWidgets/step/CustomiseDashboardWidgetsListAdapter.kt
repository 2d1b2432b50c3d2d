/*
 * Extends CustomiseItemAdapter with one method that decides which rows may use their end icon.
 * setLastVisibleItemDisable rewrites endIconIsEnabled on the current items and notifies each
 * changed row so the list redraws it.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.customiseDashboardWidgets.step

import com.obledor.digital.ebankitbaseui.features.orchestrator.util.customiseGeneric.CustomiseItemAdapter
import com.obledor.digital.ebankitbaseui.features.orchestrator.util.customiseGeneric.CustomiseItemData
import com.obledor.digital.ebankitbaseui.features.util.DashboardWidgetConfig
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.AvailableActions
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.EbkBaseSwipeDragNDropListItem

class CustomiseDashboardWidgetsListAdapter(
    items: List<EbkBaseSwipeDragNDropListItem<CustomiseItemData>>,
    availableActions: List<AvailableActions<CustomiseItemData>> = ArrayList()
) : CustomiseItemAdapter(items, availableActions) {

    fun setLastVisibleItemDisable() {
        // An empty list falls to the else branch and loops over nothing, so no row is touched.
        when (getAllItems().size) {
            1 -> {
                //If we have one element, this element will be disabled because we must show at least one element
                getAllItems().first().itemContentData.endIconIsEnabled = false //One items we should disable the endIcon to click
                notifyItemChanged(0)
            }

            else -> {
                getAllItems().forEachIndexed { index, item ->
                    item.itemContentData.endIconIsEnabled = !(item.tag as DashboardWidgetConfig).isMandatory
                    notifyItemChanged(index)
                }
            }
        }
    }
}
