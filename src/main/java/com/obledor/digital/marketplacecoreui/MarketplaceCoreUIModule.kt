/*
 * Registers a Koin module named marketplaceCoreUI that supplies GenericSubmenusViewModel,
 * resolving its three constructor arguments from Koin.
 */
package com.obledor.digital.marketplacecoreui

import com.obledor.digital.ebankitcore.appModule
import com.obledor.digital.marketplacecoreui.submenus.GenericSubmenusViewModel
import org.koin.androidx.viewmodel.dsl.viewModel

val marketplaceCoreUIModule = appModule {
    moduleName {
        "marketplaceCoreUI"
    }

    getViewModelsModule().apply {

        viewModel { GenericSubmenusViewModel(get(), get(), get()) }

    }
}
