package com.obledor.digital.marketplacebaseui.components.filters

import java.io.Serializable

/**
 * Selectable filter option for GenericFilterFragment.
 */
open class GenericFilterPickerItem(var genericFilterItem: GenericFilterOption, var isSelected: Boolean) : Serializable
