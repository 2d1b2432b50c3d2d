/*
 * Wraps loaded LocalProductsSettings as a BaseOutput result; the settings are null when the caller
 * supplies none.
 */
package com.obledor.digital.ebankitcore.settings.productsSettings.outputs

import com.obledor.digital.ebankitcore.domain.outputs.BaseOutput
import com.obledor.digital.ebankitcore.settings.productsSettings.objects.LocalProductsSettings

class LoadLocalProductsSettingsOutput(val localProductsSettings: LocalProductsSettings? = null): BaseOutput()
