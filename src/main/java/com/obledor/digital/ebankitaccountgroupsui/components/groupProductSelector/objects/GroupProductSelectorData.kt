package com.obledor.digital.ebankitaccountgroupsui.components.groupProductSelector.objects

import androidx.activity.ComponentActivity

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductSelectorList.listeners.EbkProductSelectorListSelectedProductListener

// Instantiates the listener class named by this string, or falls back to a default listener.
internal fun String?.getProductSelectorListener(activity: ComponentActivity) =
    this?.let {
        // The named class must extend the listener and have a public constructor taking a
        // ComponentActivity. Otherwise this throws. A null name gives the default listener.
        Class.forName(it).getConstructor(ComponentActivity::class.java)
            .newInstance(activity) as EbkProductSelectorListSelectedProductListener
    } ?: object : EbkProductSelectorListSelectedProductListener(activity) {}
