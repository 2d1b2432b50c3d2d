/*
 * Wires the marketplace e-transfers core feature into the app's dependency setup under one module
 * name, in three parallel blocks for contact management, transfer options and address details.
 * Each block binds a service implementation to its Api interface with a single definition and
 * registers the matching use case with a factory. Each service is built from the same six
 * dependencies, each resolved by get(), so every one of those types has to be resolvable whenever
 * these definitions are requested.
 */
package com.obledor.digital.marketplaceetransferscore.features

import com.obledor.digital.ebankitcore.appModule
import com.obledor.digital.marketplaceetransferscore.features.remote.api.addressDetails.ApiAddressDetailsService
import com.obledor.digital.marketplaceetransferscore.features.remote.api.addressDetails.ProvincesServiceImpl
import com.obledor.digital.marketplaceetransferscore.features.remote.api.manageContacts.ApiManageContactService
import com.obledor.digital.marketplaceetransferscore.features.remote.api.manageContacts.ManageContactServiceImpl
import com.obledor.digital.marketplaceetransferscore.features.remote.api.transferOptions.ApiTransferOptionsService
import com.obledor.digital.marketplaceetransferscore.features.remote.api.transferOptions.TransferOptionsImpl
import com.obledor.digital.marketplaceetransferscore.features.useCases.ManageContactUseCase
import com.obledor.digital.marketplaceetransferscore.features.useCases.ProvincesUseCase
import com.obledor.digital.marketplaceetransferscore.features.useCases.TransferOptionsUseCase

val marketplaceEtransfersCoreModule =
        appModule {
            moduleName { "marketplaceEtransfersCore" }
            module {
                useCasesModule {
                    // Declared against the interface type, so callers ask for
                    // ApiManageContactService and never name ManageContactServiceImpl directly.
                    single<ApiManageContactService> {
                        ManageContactServiceImpl(
                                retrofit = get(),
                                coreModuleDataStore = get(),
                                httpClient = get(),
                                appContext = get(),
                                authManagerService = get(),
                                coreConfig = get(),
                        )
                    }
                    // Both constructor arguments are filled by get(), so the use case's parameter
                    // types decide which registered definitions it receives.
                    factory { ManageContactUseCase(get(), get()) }
                }
            }
            module {
                useCasesModule {
                    // Built from the same six named dependencies as the contact service; only the
                    // implementation and its interface differ.
                    single<ApiTransferOptionsService> {
                        TransferOptionsImpl(
                                retrofit = get(),
                                coreModuleDataStore = get(),
                                httpClient = get(),
                                appContext = get(),
                                authManagerService = get(),
                                coreConfig = get(),
                        )
                    }
                    factory { TransferOptionsUseCase(get(), get()) }
                }
            }
            module {
                useCasesModule {
                    // The address-details interface is served by ProvincesServiceImpl, which
                    // ProvincesUseCase below is registered alongside.
                    single<ApiAddressDetailsService> {
                        ProvincesServiceImpl(
                                retrofit = get(),
                                coreModuleDataStore = get(),
                                httpClient = get(),
                                appContext = get(),
                                authManagerService = get(),
                                coreConfig = get(),
                        )
                    }
                    factory { ProvincesUseCase(get(), get()) }
                }
            }
        }
