/*
 * Returns loaded widget settings as a BaseOutput, holding the bare list rather than the JSON
 * wrapper object.
 */
package com.obledor.digital.ebankitbaseui.configurationSettings.myProductsWidgetSettings.outputs

import com.obledor.digital.ebankitbaseui.configurationSettings.myProductsWidgetSettings.objects.MyProductsWidgetSetting
import com.obledor.digital.ebankitcore.domain.outputs.BaseOutput

data class LoadMyProductsWidgetSettingsOutput(
    val localMyProductsWidgetSettings :  List<MyProductsWidgetSetting>
) : BaseOutput()
