package com.obledor.digital.ebankitcoreui.utils

import android.content.Context
import com.obledor.digital.ebankitcoreui.configurations.CoreUIConfigurations

/**
 * The configuration CoreUIInit saved, read through getCoreUIConfigurations (a default with no
 * limits by segment before CoreUIInit ran).
 */
val Context.coreUIConfigurations: CoreUIConfigurations
    get() = getCoreUIConfigurations()
