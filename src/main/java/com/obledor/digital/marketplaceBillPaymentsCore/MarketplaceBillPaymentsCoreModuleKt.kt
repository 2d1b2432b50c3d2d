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

    // single keeps one shared service instance for every consumer.
    useCasesModule.single<ApiPayeesService> {
        PayeesServiceImpl(
            retrofit = get(),
            dataStore = get(),
            okHttpClient =  get(),
            context = get(),
            authManagerService = get(),
            coreConfigurations = get()
        )
    }

    // factory builds a new PayeesUseCase on each request, while the service behind it is shared.
    useCasesModule.factory<PayeesUseCase> {
        PayeesUseCase(
          apiPayeesService = get(),
            dataStore = get()
        )
    }

}
