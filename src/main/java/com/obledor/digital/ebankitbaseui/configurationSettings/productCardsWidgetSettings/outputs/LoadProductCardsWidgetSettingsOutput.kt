/*
 * Returns product card widget settings as a BaseOutput subtype, holding the per-product entries
 * directly rather than the wrapping list object.
 */
package com.obledor.digital.ebankitbaseui.configurationSettings.productCardsWidgetSettings.outputs

import com.obledor.digital.ebankitbaseui.configurationSettings.productCardsWidgetSettings.objects.ProductCardsWidgetSetting
import com.obledor.digital.ebankitcore.domain.outputs.BaseOutput

data class LoadProductCardsWidgetSettingsOutput(
    val localProductCardsWidgetSettings: List<ProductCardsWidgetSetting>
): BaseOutput()
