package com.obledor.digital.ebankitcore.navigation.objects.applicationNavigation.menu.dto

/**
 * A menu item's "MenuState" in navigation-menus.json.
 */
enum class MenuState {
    Active, Inactive
}
