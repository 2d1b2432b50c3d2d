/*
 * Builds this module's Koin setup through appModule by giving it a name and adding a module. It
 * registers the payee service and a payees use case, whose apiPayeesService is resolved from that
 * service registration.
 */
package com.obledor.digital.marketplaceBillPaymentsCore

import com.obledor.digital.ebankitcore.appModule
import com.obledor.digital.marketplaceBillPaymentsCore.remote.api.managePayees.ApiPayeesService
import com.obledor.digital.marketplaceBillPaymentsCore.remote.api.managePayees.PayeesServiceImpl
import com.obledor.digital.marketplaceBillPaymentsCore.useCases.PayeesUseCase
import org.koin.core.module.Module

val marketplaceBillPaymentsCoreModule = appModule {

    moduleName {
        "marketplaceBillPaymentsCore"
    }

    moduleList.add(Module(false))

    // single keeps one shared PayeesServiceImpl for every injection.
    getUseCasesModule().single<ApiPayeesService> {
        PayeesServiceImpl(
            retrofit = get(),
            coreModuleDataStore = get(),
            httpClient =  get(),
            appContext = get(),
            authManagerService = get(),
            coreConfig = get()
        )
    }

    // factory creates a new PayeesUseCase on each get.
    getUseCasesModule().factory<PayeesUseCase> {
        PayeesUseCase(
          apiPayeesService = get(),
            coreModuleDataStore = get()
        )
    }

}
