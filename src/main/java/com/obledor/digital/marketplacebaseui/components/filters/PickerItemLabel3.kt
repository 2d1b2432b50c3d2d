/*
 * Keeps a file-private property reference to EbkPickerViewItem's label3.
 */
package com.obledor.digital.marketplacebaseui.components.filters

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.model.EbkPickerViewItem

private val pickerItemLabel3 = EbkPickerViewItem::label3
