/*
 * Builds the dependency graph for the base layer as a single AppModule value through the appModule
 * DSL. It holds twelve single bindings (the data store and eleven remote services, each in its own
 * generalModule block) and a long run of useCase definitions whose constructors are filled by
 * get() calls. Each get() asks the container for an instance of the constructor parameter type at
 * its position, so the services declared here, and any types supplied elsewhere in the container,
 * become the arguments of later definitions. Every argument is fetched inside a lambda, so reading
 * baseModule builds nothing. Dependencies are looked up only when a definition is requested, which
 * is why the order of the blocks does not need to follow the dependency order.
 */
package com.obledor.digital.ebankitbase

import com.obledor.digital.ebankitbase.features.datastore.local.BaseModuleDataStore
import com.obledor.digital.ebankitbase.features.datastore.local.BaseModuleDataStoreImpl
import com.obledor.digital.ebankitbase.features.remote.api.accounting.AccountingService
import com.obledor.digital.ebankitbase.features.remote.api.accounting.AccountingServiceImpl
import com.obledor.digital.ebankitbase.features.remote.api.campaigns.CampaignsService
import com.obledor.digital.ebankitbase.features.remote.api.campaigns.CampaignsServiceImpl
import com.obledor.digital.ebankitbase.features.remote.api.contracts.ContractsService
import com.obledor.digital.ebankitbase.features.remote.api.contracts.ContractsServiceImpl
import com.obledor.digital.ebankitbase.features.remote.api.dataProtection.DataProtectionService
import com.obledor.digital.ebankitbase.features.remote.api.dataProtection.DataProtectionServiceImpl
import com.obledor.digital.ebankitbase.features.remote.api.muc.MucService
import com.obledor.digital.ebankitbase.features.remote.api.muc.MucServiceImpl
import com.obledor.digital.ebankitbase.features.remote.api.orchestrator.OrchestratorService
import com.obledor.digital.ebankitbase.features.remote.api.orchestrator.OrchestratorServiceImpl
import com.obledor.digital.ebankitbase.features.remote.api.personalization.PersonalizationService
import com.obledor.digital.ebankitbase.features.remote.api.personalization.PersonalizationServiceImpl
import com.obledor.digital.ebankitbase.features.remote.api.schedule.ScheduleService
import com.obledor.digital.ebankitbase.features.remote.api.schedule.ScheduleServiceImpl
import com.obledor.digital.ebankitbase.features.remote.api.security.SecurityService
import com.obledor.digital.ebankitbase.features.remote.api.security.SecurityServiceImpl
import com.obledor.digital.ebankitbase.features.remote.api.settings.SettingsService
import com.obledor.digital.ebankitbase.features.remote.api.settings.SettingsServiceImpl
import com.obledor.digital.ebankitbase.features.remote.api.user.UserService
import com.obledor.digital.ebankitbase.features.remote.api.user.UserServiceImpl
import com.obledor.digital.ebankitbase.features.useCases.campaigns.GetCampaignsExternalUseCase
import com.obledor.digital.ebankitbase.features.useCases.contracts.UpdateUserRelationStatusUseCase
import com.obledor.digital.ebankitbase.features.useCases.dataProtection.consents.UpdateUserConsentUseCase
import com.obledor.digital.ebankitbase.features.useCases.login.LoginUseCase
import com.obledor.digital.ebankitbase.features.useCases.logout.LogoutSessionUseCase
import com.obledor.digital.ebankitbase.features.useCases.muc.contract.ListProfileUseCase
import com.obledor.digital.ebankitbase.features.useCases.muc.contract.SelectDefaultProfileUseCase
import com.obledor.digital.ebankitbase.features.useCases.muc.contract.SelectProfileUseCase
import com.obledor.digital.ebankitbase.features.useCases.muc.contract.UpdateProfileUseCase
import com.obledor.digital.ebankitbase.features.useCases.muc.documents.GenerateDocumentUseCase
import com.obledor.digital.ebankitbase.features.useCases.muc.documents.SendDocumentUseCase
import com.obledor.digital.ebankitbase.features.useCases.muc.interaction.CancelInteractionUseCase
import com.obledor.digital.ebankitbase.features.useCases.muc.interaction.StartInteractionUseCase
import com.obledor.digital.ebankitbase.features.useCases.muc.operationHistory.GetOperationDetailUseCase
import com.obledor.digital.ebankitbase.features.useCases.muc.operationHistory.ListOperationHistoryUseCase
import com.obledor.digital.ebankitbase.features.useCases.muc.operations.DeclineBulkPendingUseCase
import com.obledor.digital.ebankitbase.features.useCases.muc.operations.DeclinePendingUseCase
import com.obledor.digital.ebankitbase.features.useCases.muc.operations.PendingOperationsOverviewUseCase
import com.obledor.digital.ebankitbase.features.useCases.muc.registration.AliasAvailabilityUseCase
import com.obledor.digital.ebankitbase.features.useCases.muc.transactions.GetTransactionsLimitsUseCase
import com.obledor.digital.ebankitbase.features.useCases.orchestrator.ExecuteUseCase
import com.obledor.digital.ebankitbase.features.useCases.orchestrator.StartUseCase
import com.obledor.digital.ebankitbase.features.useCases.personalization.favourites.CopyFavouriteUseCase
import com.obledor.digital.ebankitbase.features.useCases.personalization.favourites.CreateFavouriteUseCase
import com.obledor.digital.ebankitbase.features.useCases.personalization.favourites.DeleteFavouriteUseCase
import com.obledor.digital.ebankitbase.features.useCases.personalization.favourites.EditFavouriteUseCase
import com.obledor.digital.ebankitbase.features.useCases.personalization.favourites.EditMultipleFavouritesUseCase
import com.obledor.digital.ebankitbase.features.useCases.personalization.favourites.ListFavouritesUseCase
import com.obledor.digital.ebankitbase.features.useCases.personalization.products.GetPersonalizationProductsUseCase
import com.obledor.digital.ebankitbase.features.useCases.personalization.products.UpdatePersonalizationProductsUseCase
import com.obledor.digital.ebankitbase.features.useCases.personalization.products.UpdatePersonalizationSingleProductUseCase
import com.obledor.digital.ebankitbase.features.useCases.personalization.profileImage.GetProfileImageUseCase
import com.obledor.digital.ebankitbase.features.useCases.personalization.profileImage.ListAllProfileImagesUseCase
import com.obledor.digital.ebankitbase.features.useCases.schedule.CancelScheduleOperationUseCase
import com.obledor.digital.ebankitbase.features.useCases.schedule.ListScheduledOperationsUseCase
import com.obledor.digital.ebankitbase.features.useCases.schedule.SkipNextRecurrenceScheduledOperationUseCase
import com.obledor.digital.ebankitbase.features.useCases.security.accessCodeTypes.GetAccessCodeTypeListUseCase
import com.obledor.digital.ebankitbase.features.useCases.security.credentials.GetOtpDeliveryChannelUseCase
import com.obledor.digital.ebankitbase.features.useCases.security.manageDevices.RequestDeviceLogoutUseCase
import com.obledor.digital.ebankitbase.features.useCases.settings.configuration.GetCountriesListUseCase
import com.obledor.digital.ebankitbase.features.useCases.settings.resources.GetGenericItemsUseCase
import com.obledor.digital.ebankitbase.features.useCases.user.accessCodes.ChallengeAccessCodeUseCase
import com.obledor.digital.ebankitbase.features.useCases.user.accessCodes.GetAccessCodeDeliveryTypeUseCase
import com.obledor.digital.ebankitbase.features.useCases.user.accessCodes.UpdateAccessCodeDeliveryTypeUseCase
import com.obledor.digital.ebankitbase.features.useCases.user.delegateAccessCodes.ResetDelegateAccessCodeUseCase
import com.obledor.digital.ebankitbase.features.useCases.user.delegateAccessCodes.UnlockDelegateAccessCodeUseCase
import com.obledor.digital.ebankitbase.features.useCases.orchestrator.QueryUseCase
import com.obledor.digital.ebankitbase.features.useCases.orchestrator.CancelUseCase
import com.obledor.digital.ebankitbase.features.useCases.orchestrator.ResumeUseCase
import com.obledor.digital.ebankitbase.features.useCases.accounting.products.ProductsListUseCase
import com.obledor.digital.ebankitbase.features.useCases.accounting.accounts.AccountDetailsUseCase
import com.obledor.digital.ebankitbase.features.useCases.accounting.accounts.AccountTransactionsListUseCase
import com.obledor.digital.ebankitbase.features.useCases.accounting.accounts.DailyBalancesUseCase
import com.obledor.digital.ebankitbase.features.useCases.accounting.accounts.LoanAccountDetailsUseCase
import com.obledor.digital.ebankitbase.features.useCases.accounting.accounts.SavingAccountDetailsUseCase
import com.obledor.digital.ebankitbase.features.useCases.accounting.cards.CardTransactionsListUseCase
import com.obledor.digital.ebankitbase.features.useCases.accounting.cards.CreditCardDetailsUseCase
import com.obledor.digital.ebankitbase.features.useCases.accounting.cards.DebitCardDetailsUseCase
import com.obledor.digital.ebankitbase.features.useCases.accounting.cards.PrepaidCardDetailsUseCase
import com.obledor.digital.ebankitbase.features.useCases.muc.relatedOperations.getRelatedOperations.GetRelatedOperationsUseCase
import com.obledor.digital.ebankitbase.features.useCases.personalization.profileImage.SetProfileImageUseCase
import com.obledor.digital.ebankitcore.AppModule
import com.obledor.digital.ebankitcore.appModule

/**
 * Represents the base dependency injection module for the application.
 *
 * ## Module Structure
 * The module is organized into two categories:
 * - **Services**: Singleton service implementations registered in general modules, such as
 *   orchestrator, muc, schedule, accounting, personalization, security, settings, campaigns,
 *   user, contracts and data protection
 * - **Use Cases**: Factory-created use cases registered in the use cases module, covering:
 *   - Login and session management
 *   - MUC operations and contract management
 *   - Document generation and sending
 *   - Profile and personalization management
 *   - Schedule management
 *   - Security and credential operations
 *
 * ## Configuration
 * The module uses appModule DSL for configuration with the following settings:
 * - **moduleName**: "obledorBase"
 * - **generalModule**: Defines the service singletons
 * - **useCase**: Creates new instances of use cases as needed
 *
 * @see AppModule
 * @see appModule
 */
val baseModule: AppModule = appModule {
    // The name is handed over as a lambda result rather than a plain string, so the DSL decides
    // when to read it.
    moduleName { "obledorBase" }

    generalModule {
        // The type argument registers the instance under the BaseModuleDataStore interface, so
        // callers must ask for the interface and not for BaseModuleDataStoreImpl.
        single<BaseModuleDataStore> {
            // The single get() takes its type from the constructor's only parameter. If the Impl
            // gains another parameter without a default value, this call stops compiling until a
            // matching get() is added.
            BaseModuleDataStoreImpl(get())
        }
    }

    // Each service sits in its own generalModule block, so adding or removing one service never
    // touches the others' blocks.
    generalModule {
        // All six arguments are resolved by type. The get() calls need no particular order,
        // because each one infers its type from the parameter slot it fills.
        single<OrchestratorService> {
            OrchestratorServiceImpl(
                get(),
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }
    }

    // StartUseCase appears ahead of most services, but its two get() calls run only when a
    // StartUseCase is requested. By then every single in this module is already declared.
    useCase {
        StartUseCase(
            get(),
            get()
        )
    }

    // Like every useCase entry, this lambda runs again on each request. Each ExecuteUseCase object
    // is new, while whatever singletons its two parameters resolve to are shared with every other
    // instance.
    useCase {
        ExecuteUseCase(
            get(),
            get()
        )
    }

    // MucServiceImpl takes six type-resolved arguments. The MUC use cases that follow are grouped
    // here for reading, not because the DSL requires them next to their service.
    generalModule {
        single<MucService> {
            MucServiceImpl(
                get(),
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }
    }

    // SelectProfileUseCase and UpdateProfileUseCase are the only use cases here built from four
    // arguments. A missing binding for any of the four shows up when one of them is requested,
    // never when baseModule is built.
    useCase {
        SelectProfileUseCase(
            get(),
            get(),
            get(),
            get()
        )
    }

    useCase {
        SelectDefaultProfileUseCase(
            get(),
            get()
        )
    }

    useCase {
        ListProfileUseCase(
            get(),
            get()
        )
    }

    // StartInteractionUseCase and CancelInteractionUseCase come from the same interaction package
    // and are registered back to back. Keep them together when that package changes.
    useCase {
        StartInteractionUseCase(
            get(),
            get()
        )
    }

    useCase {
        CancelInteractionUseCase(
            get(),
            get()
        )
    }

    useCase {
        GetOperationDetailUseCase(
            get(),
            get()
        )
    }

    useCase {
        ListOperationHistoryUseCase(
            get(),
            get()
        )
    }

    // The two document use cases, send and generate, are separate factories. Requesting one never
    // creates the other.
    useCase {
        SendDocumentUseCase(
            get(),
            get()
        )
    }

    useCase {
        GenerateDocumentUseCase(
            get(),
            get()
        )
    }

    useCase {
        PendingOperationsOverviewUseCase(
            get(),
            get()
        )
    }

    // This is the second four-argument use case. Its constructor must keep four parameters that
    // the container can resolve, or this call fails to compile.
    useCase {
        UpdateProfileUseCase(
            get(),
            get(),
            get(),
            get()
        )
    }

    // The two delegate access code use cases are registered far apart: this unlock one here, and
    // the reset one near the end. Check both when that package changes.
    useCase {
        UnlockDelegateAccessCodeUseCase(
            get(),
            get()
        )
    }

    useCase {
        EditFavouriteUseCase(
            get(),
            get()
        )
    }

    useCase {
        DeleteFavouriteUseCase(
            get(),
            get()
        )
    }

    // The bulk and single decline use cases are distinct classes, so each gets its own definition
    // even though both take two arguments.
    useCase {
        DeclineBulkPendingUseCase(
            get(),
            get()
        )
    }

    useCase {
        DeclinePendingUseCase(
            get(),
            get()
        )
    }

    // UpdateUserRelationStatusUseCase, from the contracts package, is registered here among the
    // MUC entries rather than beside the ContractsService single further down.
    useCase {
        UpdateUserRelationStatusUseCase(
            get(),
            get()
        )
    }

    // ScheduleServiceImpl takes six arguments. The three schedule use cases are registered later,
    // after the settings block.
    generalModule {
        single<ScheduleService> {
            ScheduleServiceImpl(
                get(),
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }
    }

    // AccountingServiceImpl takes six arguments. No accounting use case follows it here; all of
    // them appear in the compact one-line list at the end.
    generalModule {
        single<AccountingService> {
            AccountingServiceImpl(
                get(),
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }
    }

    // LoginUseCase takes six resolved arguments, the most of any use case in this module. Each
    // request builds a new LoginUseCase object from them.
    useCase {
        LoginUseCase(
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    // PersonalizationServiceImpl is the only service here built from seven arguments; every other
    // service implementation takes six.
    generalModule {
        single<PersonalizationService> {
            PersonalizationServiceImpl(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }
    }

    // The list and get profile image use cases are registered here, while SetProfileImageUseCase
    // from the same package appears only in the compact list at the end.
    useCase {
        ListAllProfileImagesUseCase(
            get(),
            get()
        )
    }

    useCase {
        GetProfileImageUseCase(
            get(),
            get()
        )
    }

    useCase {
        GetPersonalizationProductsUseCase(
            get(),
            get()
        )
    }

    // Five of the favourites use cases are spread across this area and the MUC area above.
    // CopyFavouriteUseCase is registered last, just before the compact list.
    useCase {
        ListFavouritesUseCase(
            get(),
            get()
        )
    }

    useCase {
        CreateFavouriteUseCase(
            get(),
            get()
        )
    }

    useCase {
        EditMultipleFavouritesUseCase(
            get(),
            get()
        )
    }

    // SecurityServiceImpl takes six arguments. The use cases after it come from the security
    // credentials, device management and logout packages.
    generalModule {
        single<SecurityService> {
            SecurityServiceImpl(
                get(),
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }
    }

    useCase {
        GetOtpDeliveryChannelUseCase(
            get(),
            get()
        )
    }

    useCase {
        RequestDeviceLogoutUseCase(
            get(),
            get()
        )
    }

    // LogoutSessionUseCase is registered beside the security entries even though it comes from its
    // own logout package.
    useCase {
        LogoutSessionUseCase(
            get(),
            get()
        )
    }

    // SettingsServiceImpl takes six arguments. Only the countries and generic items use cases
    // after it come from the settings packages.
    generalModule {
        single<SettingsService> {
            SettingsServiceImpl(
                get(),
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }
    }

    // AliasAvailabilityUseCase comes from the MUC registration package but is registered after the
    // settings block. Search the whole list when moving MUC entries.
    useCase {
        AliasAvailabilityUseCase(
            get(),
            get()
        )
    }

    useCase {
        GetAccessCodeTypeListUseCase(
            get(),
            get()
        )
    }

    useCase {
        GetCountriesListUseCase(
            get(),
            get()
        )
    }

    // The three schedule use cases start here, well after the ScheduleService single. This works
    // because lookups happen at request time.
    useCase {
        ListScheduledOperationsUseCase(
            get(),
            get()
        )
    }

    useCase {
        GetGenericItemsUseCase(
            get(),
            get()
        )
    }

    useCase {
        CancelScheduleOperationUseCase(
            get(),
            get()
        )
    }

    useCase {
        SkipNextRecurrenceScheduledOperationUseCase(
            get(),
            get()
        )
    }

    // CampaignsServiceImpl takes six arguments. GetCampaignsExternalUseCase is the only campaigns
    // use case registered.
    generalModule {
        single<CampaignsService> {
            CampaignsServiceImpl(
                get(),
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }
    }

    useCase {
        GetCampaignsExternalUseCase(
            get(),
            get()
        )
    }

    // GetTransactionsLimitsUseCase comes from the MUC transactions package, although it follows
    // the campaigns entries.
    useCase {
        GetTransactionsLimitsUseCase(
            get(),
            get()
        )
    }

    // UserServiceImpl takes six arguments. The three access code use cases after it come from the
    // user access codes package.
    generalModule {
        single<UserService> {
            UserServiceImpl(
                get(),
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }
    }

    useCase {
        ChallengeAccessCodeUseCase(
            get(),
            get()
        )
    }

    useCase {
        UpdateAccessCodeDeliveryTypeUseCase(
            get(),
            get()
        )
    }

    useCase {
        GetAccessCodeDeliveryTypeUseCase(
            get(),
            get()
        )
    }

    // No use case follows ContractsService directly. The one contracts use case is registered
    // among the MUC entries above.
    generalModule {
        single<ContractsService> {
            ContractsServiceImpl(
                get(),
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }
    }

    // DataProtectionServiceImpl takes six arguments. The consent use case right after it comes
    // from the data protection package.
    generalModule {
        single<DataProtectionService> {
            DataProtectionServiceImpl(
                get(),
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }
    }

    useCase {
        UpdateUserConsentUseCase(
            get(),
            get()
        )
    }

    useCase {
        ResetDelegateAccessCodeUseCase(
            get(),
            get()
        )
    }

    // The single product and multi product personalization updates are separate classes, each with
    // its own two-argument definition.
    useCase {
        UpdatePersonalizationSingleProductUseCase(
            get(),
            get()
        )
    }

    useCase {
        UpdatePersonalizationProductsUseCase(
            get(),
            get()
        )
    }

    useCase {
        // This completes the favourites group begun in the personalization area above.
        CopyFavouriteUseCase(
            get(),
            get()
        )
    }

    // The orchestrator, accounting, related-operations and profile-image use cases that the screens
    // build themselves, registered too so that every use case of this module can be had from Koin.
    useCase { QueryUseCase(get(), get()) }
    // This CancelUseCase comes from the orchestrator package and is a different class from
    // CancelInteractionUseCase and CancelScheduleOperationUseCase.
    useCase { CancelUseCase(get(), get()) }
    useCase { ResumeUseCase(get(), get()) }
    // From here the accounting use cases use the one-line form. It behaves the same as the
    // multi-line entries above, with two type-resolved arguments each.
    useCase { ProductsListUseCase(get(), get()) }
    useCase { AccountDetailsUseCase(get(), get()) }
    useCase { AccountTransactionsListUseCase(get(), get()) }
    useCase { DailyBalancesUseCase(get(), get()) }
    useCase { LoanAccountDetailsUseCase(get(), get()) }
    useCase { SavingAccountDetailsUseCase(get(), get()) }
    // The card use cases mirror the account ones: one definition per card type, and each card
    // detail type is its own class.
    useCase { CardTransactionsListUseCase(get(), get()) }
    useCase { CreditCardDetailsUseCase(get(), get()) }
    useCase { DebitCardDetailsUseCase(get(), get()) }
    useCase { PrepaidCardDetailsUseCase(get(), get()) }
    // GetRelatedOperationsUseCase is the only entry from the MUC related operations package.
    useCase { GetRelatedOperationsUseCase(get(), get()) }
    // SetProfileImageUseCase is the last definition in the module. Adding more use cases after it
    // does not affect how any earlier one resolves.
    useCase { SetProfileImageUseCase(get(), get()) }
}
