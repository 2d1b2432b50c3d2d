/*
 * Registers the marketplace base UI view models and a disclaimers configuration reader with Koin,
 * so that screens can obtain them by type. Each viewModel block builds its view model from
 * constructor arguments resolved through get(). Every parameter type must therefore be bound in
 * some loaded module, or creation fails at runtime.
 */
package com.obledor.digital.marketplacebaseui.module

import com.obledor.digital.ebankitcore.AppModule
import com.obledor.digital.ebankitcore.appModule
import com.obledor.digital.marketplacebaseui.components.filters.GenericFilterViewModel
import com.obledor.digital.marketplacebaseui.disclaimers.DisclaimerViewModel
import com.obledor.digital.marketplacebaseui.disclaimers.navigation.ReadDisclaimersConfigurationImpl
import com.obledor.digital.marketplacebaseui.disclaimers.navigation.ReadDisclaimersConfigurationJson
import com.obledor.digital.marketplacebaseui.genericOrchestrator.OrchestratorMarketplaceGenericViewModel
import com.obledor.digital.marketplacebaseui.genericTransactionDetails.GenericDetailsViewModel
import com.obledor.digital.marketplacebaseui.schedule.CLScheduleOptionsViewModel
import com.obledor.digital.marketplacebaseui.transaction.steps.conclusion.UnfoldableGenericEndViewModel
import com.obledor.digital.marketplacebaseui.transaction.steps.confirmation.UnfoldableConfirmationViewModel
import org.koin.androidx.viewmodel.dsl.viewModel

val marketplaceBaseUIModule: AppModule = appModule {
    moduleName { "marketplaceBillPaymentsUI" }

    viewModel {
        // Each get() takes its type from the matching constructor parameter, so reordering or
        // retyping the parameters only needs this block to stay in step with the argument count.
        OrchestratorMarketplaceGenericViewModel(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    viewModel {
        GenericDetailsViewModel(
            get(),
            get(),
            get()
        )
    }

    viewModel {
        CLScheduleOptionsViewModel(
            get(),
            get(),
            get(),
            get()
        )
    }

    viewModel {
        GenericFilterViewModel(get(), get(), get())
    }

    viewModel {
        UnfoldableConfirmationViewModel(get(), get(), get())
    }
    viewModel {
        UnfoldableGenericEndViewModel(get(), get(), get())
    }

    viewModel {
        DisclaimerViewModel(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    generalModule {
        // single keeps one ReadDisclaimersConfigurationImpl and exposes it only as
        // ReadDisclaimersConfigurationJson, so lookups for the Impl class itself do not resolve.
        single<ReadDisclaimersConfigurationJson> { ReadDisclaimersConfigurationImpl(get()) }
    }
}
