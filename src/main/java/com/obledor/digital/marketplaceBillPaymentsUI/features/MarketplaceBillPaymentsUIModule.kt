/*
 * Builds the app module named "marketplaceBillPaymentsUI", which uses Koin's viewModel DSL to
 * register factories for the view models of the bill-payment, payee-management, scheduled-payment
 * and global-state screens.
 */
package com.obledor.digital.marketplaceBillPaymentsUI.features

import com.obledor.digital.ebankitcore.AppModule
import com.obledor.digital.ebankitcore.appModule
import com.obledor.digital.marketplaceBillPaymentsUI.components.globalState.GeneralGlobalStateViewModel
import com.obledor.digital.marketplaceBillPaymentsUI.features.billPayments.orchestrator.addBillPayment.fragment.BillPaymentViewModel
import com.obledor.digital.marketplaceBillPaymentsUI.features.managePayees.orchestrator.addPayee.fragment.AddPayeeViewModel
import com.obledor.digital.marketplaceBillPaymentsUI.features.managePayees.orchestrator.editPayee.fragment.EditPayeeViewModel
import com.obledor.digital.marketplaceBillPaymentsUI.features.managePayees.orchestrator.payeeList.fragment.PayeesListViewModel
import com.obledor.digital.marketplaceBillPaymentsUI.features.scheduledBillPayments.fragment.ScheduledBillPaymentViewModel
import org.koin.androidx.viewmodel.dsl.viewModel

val marketplaceBillPaymentsUIModule: AppModule = appModule {
    moduleName { "marketplaceBillPaymentsUI" }

    // Each get() asks Koin for one constructor argument by its type. Every argument type must
    // already be declared in a loaded module, or creation fails when the view model is first
    // requested.
    getViewModelsModule().viewModel{ PayeesListViewModel(get(), get(),get())  }

    getViewModelsModule().viewModel{ AddPayeeViewModel( get(), get(), get(),get())  }

    getViewModelsModule().viewModel{ EditPayeeViewModel(get(), get(),get())  }

    getViewModelsModule().viewModel{BillPaymentViewModel(get(), get(), get(),get())

    }
    // The global state view model goes into the same view-model registry, so screens obtain it the
    // same way as the feature view models.
    getViewModelsModule().viewModel{GeneralGlobalStateViewModel(get(), get(), get())}

    getViewModelsModule().viewModel{ScheduledBillPaymentViewModel(get(), get(), get())}


}
