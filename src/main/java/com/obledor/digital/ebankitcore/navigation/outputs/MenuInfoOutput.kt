/*
 * Carries menu item info back as a BaseOutput result.
 */
package com.obledor.digital.ebankitcore.navigation.outputs

import com.obledor.digital.ebankitcore.domain.outputs.BaseOutput
import com.obledor.digital.ebankitcore.navigation.objects.applicationNavigation.menu.MenuItemInfo

data class MenuInfoOutput(
    val menuItems: List<MenuItemInfo>
) : BaseOutput()
