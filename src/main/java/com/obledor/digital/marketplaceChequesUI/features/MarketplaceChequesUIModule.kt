/*
 * Declares the dependency module for the cheque screens: seven view models registered through
 * Koin's viewModel DSL and one named adapter factory. Each view model gets its constructor
 * arguments from get(), which looks up the matching type in the container, so a missing
 * registration fails only at runtime. The adapter takes its arguments from the caller at lookup
 * time instead.
 */
package com.obledor.digital.marketplaceChequesUI.features

import androidx.viewpager2.adapter.FragmentStateAdapter
import com.obledor.digital.ebankitcore.appModule
import com.obledor.digital.marketplaceChequesUI.features.chequeImages.orchestrator.fragment.ChequeImagesDetailsViewModel
import com.obledor.digital.marketplaceChequesUI.features.chequeImages.orchestrator.fragment.MarketplaceCurrentAccountDetailsTabsPagerAdapter
import com.obledor.digital.marketplaceChequesUI.features.depositCheque.orchestrator.fragment.DepositChequeViewModel
import com.obledor.digital.marketplaceChequesUI.features.globalState.ChequesGlobalStateViewModel
import com.obledor.digital.marketplaceChequesUI.features.stopCheques.orchestrator.createStopCheques.fragment.CreateStopChequesViewModel
import com.obledor.digital.marketplaceChequesUI.features.stopCheques.orchestrator.stopChequesList.fragment.StopChequesListViewModel
import com.obledor.digital.marketplaceChequesUI.features.voidCheques.email.SendDocumentViewModel
import com.obledor.digital.marketplaceChequesUI.features.voidCheques.fragment.VoidChequeViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named

val marketplaceChequesUIModule = appModule {
    moduleName { "marketplaceChequesUI" }

    // Each get() resolves by the type of its constructor parameter, so reordering constructor
    // parameters needs no edit here, only a registration for each type.
    getViewModelsModule().viewModel {
        StopChequesListViewModel(
            get(),
            get(),
            get()
        )
    }
    // Six resolvable dependencies are needed here, the most of any view model in this module.
    getViewModelsModule().viewModel {
        DepositChequeViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    getViewModelsModule().viewModel {
        CreateStopChequesViewModel(
            get(),
            get(),
            get()
        )
    }
    getViewModelsModule().viewModel {
        VoidChequeViewModel(
            get(),
            get(),
            get(),
            get()
        )
    }
    getViewModelsModule().viewModel {
        ChequesGlobalStateViewModel(
            get(),
            get(),
            get()
        )
    }

    getViewModelsModule().viewModel {
        ChequeImagesDetailsViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }

    // As a factory, each lookup under this qualifier builds a new adapter; callers must ask for it
    // by name and pass five parameters, one for each params.get().
    generalModule {
        // Adapter arguments: lifecycle, fragment manager, a string and two further values from the caller
        factory<FragmentStateAdapter>(named("CurrentAccountDetailsTabsPager")) { params ->
            MarketplaceCurrentAccountDetailsTabsPagerAdapter(
                params.get(),
                params.get(),
                params.get(),
                params.get(),
                params.get()
            )
        }
    }

    // Placing this after the adapter block does not matter, since Koin resolves definitions only
    // when they are first requested.
    getViewModelsModule().viewModel {
        SendDocumentViewModel(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

}
