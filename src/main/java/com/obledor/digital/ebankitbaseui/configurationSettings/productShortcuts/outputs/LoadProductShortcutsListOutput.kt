/*
 * Wraps the loaded list of ProductItemShortcuts in a BaseOutput so it can be returned as a result.
 */
package com.obledor.digital.ebankitbaseui.configurationSettings.productShortcuts.outputs

import com.obledor.digital.ebankitbaseui.configurationSettings.productShortcuts.objects.ProductItemShortcuts
import com.obledor.digital.ebankitcore.domain.outputs.BaseOutput

data class LoadProductShortcutsListOutput(val shortcuts: List<ProductItemShortcuts>) : BaseOutput()
