/*
 * Builds a single AppModule that registers a factory block for each view model of the e-transfers
 * UI. The groups cover the Interac profile, contacts and contact import, autodeposits, sending and
 * requesting money, pending and history transfers, and receiving or fulfilling money. Each
 * viewModel block calls its class's constructor directly, with one get() call per constructor
 * argument, so each block must match its constructor's parameter list. Every Orchestrator class
 * here takes five arguments, most other view models take three, and a few take four or six.
 * moduleName is the first call inside the builder and sets the module's name before any view model
 * is listed.
 */
package com.obledor.digital.marketplaceetransfersui.features

import com.obledor.digital.ebankitcore.AppModule
import com.obledor.digital.ebankitcore.appModule
import com.obledor.digital.marketplaceetransfersui.components.addContact.AddContactFormViewModel
import com.obledor.digital.marketplaceetransfersui.components.addressDetails.AddressDetailsComponentViewModel
import com.obledor.digital.marketplaceetransfersui.components.baseOrchestrator.OrchestratorMarketplaceBaseViewModel
import com.obledor.digital.marketplaceetransfersui.components.genericTransactionDetails.GenericDetailsViewModel
import com.obledor.digital.marketplaceetransfersui.components.globalState.GlobalStateViewModel
import com.obledor.digital.marketplaceetransfersui.components.remittanceDetails.RemittanceDetailsViewModel
import com.obledor.digital.marketplaceetransfersui.features.eTransfersHistory.fragment.EtransfersHistoryListViewModel
import com.obledor.digital.marketplaceetransfersui.features.eTransfersHistory.orchestrator.details.OrchestratorHistoryDetailsViewModel
import com.obledor.digital.marketplaceetransfersui.features.eTransfersHistory.orchestrator.details.fragment.DetailsHistoryViewModel
import com.obledor.digital.marketplaceetransfersui.features.fulfillMoney.orchestrator.fragment.FulfillMoneyViewModel
import com.obledor.digital.marketplaceetransfersui.features.interacProfile.orchestrator.consultInteracProfile.OrchestratorConsultInteracProfileViewModel
import com.obledor.digital.marketplaceetransfersui.features.interacProfile.orchestrator.consultInteracProfile.fragment.ConsultInteracProfileViewModel
import com.obledor.digital.marketplaceetransfersui.features.interacProfile.orchestrator.createInteracProfile.OrchestratorCreateInteracProfileViewModel
import com.obledor.digital.marketplaceetransfersui.features.interacProfile.orchestrator.createInteracProfile.fragment.CreateInteracProfileInputFormViewModel
import com.obledor.digital.marketplaceetransfersui.features.interacProfile.orchestrator.editInteracProfile.OrchestratorEditInteracProfileViewModel
import com.obledor.digital.marketplaceetransfersui.features.manageAutodeposits.orchestrator.addAutodeposit.fragment.AddAutodepositInputFormViewModel
import com.obledor.digital.marketplaceetransfersui.features.manageAutodeposits.orchestrator.autodepositsList.fragment.AutodepositsListViewModel
import com.obledor.digital.marketplaceetransfersui.features.manageContacts.importContacts.fragment.contactData.ImportContactDetailsSelectionViewModel
import com.obledor.digital.marketplaceetransfersui.features.manageContacts.importContacts.fragment.contactsList.ImportContactsListViewModel
import com.obledor.digital.marketplaceetransfersui.features.manageContacts.orchestrator.addContact.OrchestratorAddContactViewModel
import com.obledor.digital.marketplaceetransfersui.features.manageContacts.orchestrator.addContact.fragment.AddContactInputFormViewModel
import com.obledor.digital.marketplaceetransfersui.features.manageContacts.orchestrator.contactDetails.OrchestratorDetailsViewModel
import com.obledor.digital.marketplaceetransfersui.features.manageContacts.orchestrator.contactDetails.fragment.DetailsContactsViewModel
import com.obledor.digital.marketplaceetransfersui.features.manageContacts.orchestrator.manageContactList.OrchestratorContactsListViewModel
import com.obledor.digital.marketplaceetransfersui.features.manageContacts.orchestrator.manageContactList.fragment.ContactsListViewModel
import com.obledor.digital.marketplaceetransfersui.features.pendingDetailsETransfers.OrchestratorPendingDetailsViewModel
import com.obledor.digital.marketplaceetransfersui.features.pendingDetailsETransfers.fragment.DetailsPendingViewModel
import com.obledor.digital.marketplaceetransfersui.features.pendingeTransfers.cancelPending.CancelPendingViewModel
import com.obledor.digital.marketplaceetransfersui.features.pendingeTransfers.fragment.PendingEtransfersListViewModel
import com.obledor.digital.marketplaceetransfersui.features.receive.orchestrator.acceptDecline.fragment.AcceptDeclineMoneyViewModel
import com.obledor.digital.marketplaceetransfersui.features.receive.orchestrator.fragment.ReceiveMoneyViewModel
import com.obledor.digital.marketplaceetransfersui.features.requestMoney.orchestrator.fragment.RequestMoneyInputFormViewModel
import com.obledor.digital.marketplaceetransfersui.features.sendMoney.fragment.SendMoneyViewModel

/**
 * As a top-level val, this builder runs once, when the file's facade class is first accessed, and
 * every later read returns that same AppModule instance.
 */
val marketplaceEtransfersUIModule : AppModule = appModule {
    // The lambda returns a fixed string, so every call to it yields the same module name.
    moduleName { "marketplaceEtransfersUI" }


    //Interac Profile
    viewModel { CreateInteracProfileInputFormViewModel(get(),get(),get() ) }
    // This orchestrator takes five arguments, two more than the input-form view model it pairs
    // with above.
    viewModel { OrchestratorCreateInteracProfileViewModel(get(),get(),get(),get(),get()) }

    viewModel { ConsultInteracProfileViewModel(get(),get(),get() ) }
    // The consult and edit orchestrators each also take five arguments, so a parameter change in
    // any of the three profile orchestrators needs its own matching edit here.
    viewModel { OrchestratorConsultInteracProfileViewModel(get(),get(),get(),get(),get()) }
    viewModel { OrchestratorEditInteracProfileViewModel(get(),get(),get(),get(),get()) }

//Contacts
    viewModel { OrchestratorContactsListViewModel(get(),get(),get(),get(),get())}
    // The contacts list fragment view model takes three arguments, unlike the five taken by the
    // list orchestrator registered just before it.
    viewModel { ContactsListViewModel(get(),get(),get())}

    viewModel { DetailsContactsViewModel(get(),get(),get())}
    // The details and add-contact orchestrators follow the same five-argument pattern as the other
    // Orchestrator registrations in this module.
    viewModel { OrchestratorDetailsViewModel(get(),get(),get(),get(),get())}
    viewModel { OrchestratorAddContactViewModel(get(),get(),get(),get(),get())}
    viewModel { AddContactInputFormViewModel(get(),get(),get())}

    //Components and contact import
    viewModel { AddContactFormViewModel(get(),get(),get())}
    // This is the only registration in the module that takes four arguments, so it cannot be
    // copied from the three-argument blocks around it.
    viewModel { AddressDetailsComponentViewModel(get(),get(),get(),get())}
    // The base orchestrator takes five arguments, the same count as the feature orchestrators.
    viewModel { OrchestratorMarketplaceBaseViewModel(get(),get(),get(),get(),get())}
    viewModel { ImportContactsListViewModel(get(),get(),get())}
    viewModel { ImportContactDetailsSelectionViewModel(get(),get(),get()) }

 //Autodeposits
    viewModel { AutodepositsListViewModel(get(),get(),get())}
    // Both autodeposit view models take three arguments each.
    viewModel { AddAutodepositInputFormViewModel(get(),get(),get())}
   //Send / request money
    viewModel { SendMoneyViewModel(get(),get(),get(),get(),get(),get())}
    // GlobalStateViewModel takes three arguments and sits between the two six-argument money-flow
    // view models.
    viewModel { GlobalStateViewModel(get(),get(),get())}
    viewModel { RequestMoneyInputFormViewModel(get(),get(),get(),get(),get(),get())}

    //eTransfers pending and history
    viewModel { PendingEtransfersListViewModel(get(),get(),get())}
    viewModel { DetailsPendingViewModel(get(),get(),get())}
    // The pending-details orchestrator takes five arguments, while the list, details and cancel
    // view models around it take three.
    viewModel { OrchestratorPendingDetailsViewModel(get(),get(),get(),get(),get())}
    viewModel { GenericDetailsViewModel(get(),get(),get())}
    viewModel { CancelPendingViewModel(get(),get(),get())}
    viewModel { EtransfersHistoryListViewModel(get(),get(),get()) }
    viewModel { DetailsHistoryViewModel(get(),get(),get()) }
    // The history-details orchestrator takes five arguments, like the pending-details orchestrator
    // above.
    viewModel { OrchestratorHistoryDetailsViewModel(get(),get(),get(),get(),get())}
   // RemittanceDetailsViewModel sits with the pending and history group and takes three arguments.
   viewModel { RemittanceDetailsViewModel(get(),get(),get()) }

    //Receive / fulfill
    viewModel { ReceiveMoneyViewModel(get(),get(),get()) }
    viewModel { AcceptDeclineMoneyViewModel(get(),get(),get()) }
    viewModel { FulfillMoneyViewModel(get(),get(),get()) }

}
