/*
 * Keeps a file-private property reference to EbkPickerViewItem's label1.
 */
package com.obledor.digital.marketplacebaseui.components.filters

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.model.EbkPickerViewItem

private val pickerItemLabel1 = EbkPickerViewItem::label1
